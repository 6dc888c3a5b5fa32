package app.someday.ui

import android.content.DialogInterface
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.alarm.AlarmScheduler
import logging.CrashReporter
import app.database.AppDatabase
import app.files.FileUtils
import app.model.NoteRecord
import app.permissions.PermissionChecker
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.syvonix.dailypositivefocus.ui.someday.SomedayInfoActivity
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment
import v5.m_2

class SomedayTaskDialogListener(
    private val fragment: SomedayTaskInfoFragment,
    private val caseIndex: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(caseIndex) {
            0 -> {
                val currentSomedayInfo = fragment.viewModel.getCurrentRecord()
                if (currentSomedayInfo != null) {
                    // d_2.a is created on first use and reused after that, so each access repeats
                    // this check.
                    if (d_2.a == null) {
                        d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                    }
                    d_2.a!!.deleteOwnImages(2, currentSomedayInfo.id, m_2.q)
                }
                // With no current record, both ids fall back to 0, and the delete and cancel calls
                // below still run with 0.
                val someDayId = currentSomedayInfo?.id ?: 0L
                val someDayAlarmId = currentSomedayInfo?.alarmId ?: 0L

                if (d_2.a == null) {
                    d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                }
                // This deletes with the same id as the call above, so a present record has its
                // images deleted twice.
                d_2.a!!.deleteOwnImages(2, someDayId, m_2.q)
                if (d_2.a == null) {
                    d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                }
                // Deleting the task row comes after its images and before cancelling its alarm.
                d_2.a!!.deleteSomedayTask(someDayId)
                // The alarm id is narrowed from Long to Int, so values beyond the Int range wrap.
                AlarmScheduler.cancel(fragment.a0(), someDayAlarmId.toInt())
                Toast.makeText(fragment.a0().applicationContext, 2131952848, Toast.LENGTH_LONG).show()

                // Leaving works the same as in the discard branch, but without the permission
                // check.
                if (fragment.p() is SomedayInfoActivity) {
                    (fragment.p() as SomedayInfoActivity).finish()
                } else {
                    (fragment.a0().q().C(2131362390) as NavHostFragment).k0().o()
                }
            }
            1 -> {
                fragment.continueEditing()
            }
            else -> {
                // Filled from the database so saved images survive discarding the edit.
                val oldImages = ArrayList<NoteRecord>()
                fragment.viewModel.getCurrentRecord()?.let {
                    if (d_2.a == null) {
                        d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                    }
                    oldImages.addAll(d_2.a!!.getOwnImages(it.id, 2))
                }
                try {
                    fragment.viewModel.getItems()?.forEach {
                        // Images already stored for this record are kept; only newly added ones
                        // that pass canRemove are removed.
                        if (oldImages.contains(it).not() && FileUtils.canRemove(it))
                            CrashReporter.remove(it)
                    }
                } catch (e: Exception) { /** Do nothing **/ }
                if (fragment.a0() is SomedayInfoActivity) {
                    fragment.a0().finish()
                } else {
                    PermissionChecker.check(fragment)
                    (fragment.a0().q().C(2131362390) as NavHostFragment).k0().o()
                }
            }
        }
    }
}
