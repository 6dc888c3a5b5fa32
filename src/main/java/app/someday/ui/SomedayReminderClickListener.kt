/*
 * Click handler for the someday reminder screen, with caseIndex choosing between two actions. Case
 * 0 copies the hour and minute from the time picker into the view model's Calendar and then
 * navigates to another destination. Any other value opens a MaterialDatePicker that starts on that
 * Calendar's instant.
 */
package app.someday.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.settings.AppUtils
import com.google.android.material.datepicker.MaterialDatePicker
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskReminderFragment
import java.util.Calendar

class SomedayReminderClickListener(
    private val fragment: SomedayTaskReminderFragment,
    private val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(caseIndex) {
            0 -> {/** Submit someday time **/
                // Only the hour and minute fields change, so the Calendar keeps its date.
                // binding!! throws if the view has already been destroyed.
                fragment.viewModel.time.set(Calendar.HOUR_OF_DAY, fragment.binding!!.ibTime.hour)
                fragment.viewModel.time.set(Calendar.MINUTE, fragment.binding!!.ibTime.minute)
                (fragment.requireActivity().supportFragmentManager.findFragmentById(2131362390) as NavHostFragment).navController.navigate(2131361888, null)
            }
            else -> {/** Open date picker **/
                val builder = MaterialDatePicker.Builder.datePicker()
                // The picker takes its selection as epoch milliseconds, which timeInMillis
                // supplies directly.
                builder.setSelection(fragment.viewModel.time.timeInMillis)
                val datePicker = builder.build()
                // On confirm, the picked value goes through AppUtils.localDayOfPickerSelection
                // before updateTimeDisplay sees it.
                datePicker.addOnPositiveButtonClickListener { fragment.updateTimeDisplay(AppUtils.localDayOfPickerSelection(it)) }
                // The tag names the picker inside the fragment's child fragment manager.
                datePicker.show(fragment.childFragmentManager, MaterialDatePicker::class.java.canonicalName)
            }
        }
    }
}
