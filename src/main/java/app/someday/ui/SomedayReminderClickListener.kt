package app.someday.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskReminderFragment
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class SomedayReminderClickListener(
    private val fragment: SomedayTaskReminderFragment,
    private val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(caseIndex) {
            0 -> {/** Submit someday time **/
                // Only hour and minute are overwritten; the date part of time is kept from earlier
                // choices.
                fragment.viewModel.time.set(Calendar.HOUR_OF_DAY, fragment.binding!!.ibTime.hour)
                fragment.viewModel.time.set(Calendar.MINUTE, fragment.binding!!.ibTime.minute)
                (fragment.requireActivity().supportFragmentManager.findFragmentById(2131362390) as NavHostFragment).navController.navigate(2131361888, null)
            }
            else -> {/** Open date picker **/
                val builder = MaterialDatePicker.Builder.datePicker()
                // The picker opens on the current time value, in epoch milliseconds.
                builder.setSelection(fragment.viewModel.time.timeInMillis)
                val datePicker = builder.build()
                // The callback pair is registered before showing so the chosen date reaches this
                // fragment.
                datePicker.addOnPositiveButtonClickListener {
                    // The picker returns midnight UTC of the chosen day; carry that day over to
                    // local time.
                    val utcDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US)
                    utcDate.timeInMillis = it
                    val localDate = Calendar.getInstance(Locale.US)
                    localDate.clear()
                    localDate.set(utcDate[Calendar.YEAR], utcDate[Calendar.MONTH], utcDate[Calendar.DAY_OF_MONTH])
                    fragment.updateTimeDisplay(localDate.timeInMillis)
                }
                // The canonical class name is used as the fragment tag for the picker dialog.
                datePicker.show(fragment.childFragmentManager, MaterialDatePicker::class.java.canonicalName)
            }
        }
    }
}
