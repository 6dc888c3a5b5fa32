/*
 * Handles a button press in a dialog on the someday task edit screen, with the constructor's
 * caseIndex choosing the action. Case 0 hands off to the fragment's saveTask. Any other value runs
 * the discard path: each view-model item whose path passes FileUtils.isPathValid is given to
 * CrashReporter.remove, and then the screen closes.
 */
package app.someday.ui

import android.content.DialogInterface
import androidx.navigation.fragment.NavHostFragment
import logging.CrashReporter
import files.FileUtils
import app.reminders.PermissionChecker
import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment
import com.syvonix.dailypositivefocus.ui.someday.SomedayInfoActivity

/**
 * The button index passed to onClick is ignored, so each button needs its own instance with its
 * own caseIndex.
 */
class ModifySomedayDialogListener(
    private val fragment: ModifySomedayTaskFragment,
    private val caseIndex: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(caseIndex) {
            0 -> {
                fragment.saveTask()
            }
            else -> {
                // Any exception while reading or walking the items is swallowed, so the screen
                // still closes.
                try {
                    fragment.viewModel.getItems()?.forEach {
                        if (FileUtils.isPathValid(it.path))
                            CrashReporter.remove(it)
                    }
                } catch (e: Exception) { /** Do nothing **/ }
                // If the fragment sits directly in SomedayInfoActivity, that activity is finished;
                // otherwise the permission check runs and the navigation back stack is popped.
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
