/*
 * Dialog button handler for the someday task detail screen, with caseIndex picking one of three
 * paths. Case 0 deletes the current task: it clears image records through deleteOwnImages with
 * type 2, removes the task row keyed by the record's created value, cancels the reminder keyed by
 * its id, shows a toast and closes the screen. Case 2 saves through the fragment. Any other value
 * discards edits, passing to CrashReporter.remove only those items not already stored for the
 * record, and then closes. The AppDatabase in d_2.a is built on demand before each use.
 */
package app.someday.ui

import android.content.DialogInterface
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.util.AlarmScheduler
import logging.CrashReporter
import app.database.AppDatabase
import files.FileUtils
import media.NoteRecord
import app.reminders.PermissionChecker
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.syvonix.dailypositivefocus.ui.someday.SomedayInfoActivity
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment

class SomedayTaskDialogListener(
    private val fragment: SomedayTaskInfoFragment,
    private val caseIndex: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(caseIndex) {
            0 -> {
                // The record may be null; the calls here are then skipped, and the ids below fall
                // back to 0L.
                val currentSomedayInfo = fragment.viewModel.getCurrentRecord()
                if (currentSomedayInfo != null) {
                    if (d_2.a == null) {
                        d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                    }
                    d_2.a!!.deleteOwnImages(2, currentSomedayInfo.created, emptyList<NoteRecord>())
                }
                // A record's created value keys both its images and its task row, while its id
                // serves as the reminder's request code. With a null record, deleteOwnImages(2, 0,
                // ...) and deleteSomedayTask(0) still run.
                val someDayId = currentSomedayInfo?.created ?: 0L
                val someDayAlarmId = currentSomedayInfo?.id ?: 0L

                if (d_2.a == null) {
                    d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                }
                d_2.a!!.deleteOwnImages(2, someDayId, emptyList<NoteRecord>())
                if (d_2.a == null) {
                    d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                }
                d_2.a!!.deleteSomedayTask(someDayId)
                // Long.toInt keeps only the low 32 bits of the id.
                AlarmScheduler.cancelReminder(fragment.requireActivity(), someDayAlarmId.toInt())
                Toast.makeText(fragment.requireActivity().applicationContext, 2131952848, Toast.LENGTH_LONG).show()

                // An activity that hosts only this screen is finished; inside the navigation host,
                // the back stack is popped instead.
                if (fragment.requireActivity() is SomedayInfoActivity) {
                    fragment.requireActivity().finish()
                } else {
                    (fragment.requireActivity().supportFragmentManager.findFragmentById(2131362390) as NavHostFragment).navController.popBackStack()
                }
            }
            2 -> {
                fragment.saveTask()
            }
            else -> {
                // This list starts empty, and when no record exists it stays empty, so every item
                // with a valid path is removed.
                val oldImages = ArrayList<NoteRecord>()
                fragment.viewModel.getCurrentRecord()?.let {
                    if (d_2.a == null) {
                        d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                    }
                    // Images already saved for the record under type 2 are collected, so the
                    // discard path can keep them.
                    oldImages.addAll(d_2.a!!.getOwnImages(it.created, 2) as ArrayList<NoteRecord>)
                }
                try {
                    fragment.viewModel.getItems()?.forEach {
                        // contains compares with NoteRecord's equals; only items missing from the
                        // saved list are removed. For example, with saved images A and B and items
                        // A, B and C, only C is removed.
                        if (oldImages.contains(it).not() && FileUtils.isPathValid(it.path))
                            CrashReporter.remove(it)
                    }
                } catch (e: Exception) { /** Do nothing **/ }
                // Closing works as in the delete path, except that the permission check runs
                // before the back stack is popped.
                if (fragment.requireActivity() is SomedayInfoActivity) {
                    fragment.requireActivity().finish()
                } else {
                    PermissionChecker.check(fragment)
                    (fragment.requireActivity().supportFragmentManager.findFragmentById(2131362390) as NavHostFragment).navController.popBackStack()
                }
            }
        }
    }
}
