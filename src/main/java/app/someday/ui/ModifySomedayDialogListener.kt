package app.someday.ui

import android.content.DialogInterface
import androidx.navigation.fragment.NavHostFragment
import logging.CrashReporter
import app.files.FileUtils
import app.permissions.PermissionChecker
import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment
import com.syvonix.dailypositivefocus.ui.someday.SomedayInfoActivity

class ModifySomedayDialogListener(
    private val fragment: ModifySomedayTaskFragment,
    private val caseIndex: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Case 0 resumes editing; every other index discards the edit and leaves.
        when(caseIndex) {
            0 -> {
                fragment.resumeEditTask()
            }
            else -> {
                try {
                    fragment.viewModel.getItems()?.forEach {
                        // Only items that pass canRemove are handed to CrashReporter.remove.
                        if (FileUtils.canRemove(it))
                            CrashReporter.remove(it)
                    }
                } catch (e: Exception) { /** Do nothing **/ }
                // Inside SomedayInfoActivity the whole activity is closed; otherwise the nav host
                // is popped after the permission check.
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
