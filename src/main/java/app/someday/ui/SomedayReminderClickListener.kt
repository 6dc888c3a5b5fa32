package app.someday.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.challenge.listeners.FragmentCallbacks
import app.journey.ui.ListenerPair
import com.google.android.material.datepicker.m_2
import com.google.android.material.datepicker.v_2
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskReminderFragment
import k2.j_2
import java.util.Calendar

class SomedayReminderClickListener(
    private val fragment: SomedayTaskReminderFragment,
    private val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(caseIndex) {
            0 -> {/** Submit someday time **/
                // Only hour and minute are overwritten; the date part of time is kept from earlier
                // choices.
                fragment.viewModel.time.set(Calendar.HOUR_OF_DAY, fragment.binding!!.timePicker.hour)
                fragment.viewModel.time.set(Calendar.MINUTE, fragment.binding!!.timePicker.minute)
                (fragment.a0().q().C(2131362390) as NavHostFragment).k0().l(2131361888, null)
            }
            else -> {/** Open date picker **/
                val builder = j_2(v_2())
                // The picker opens on the current time value, in epoch milliseconds.
                builder.d = fragment.viewModel.time.timeInMillis /* = Long */
                val datePicker = builder.a()
                // The callback pair is registered before showing so the chosen date reaches this
                // fragment.
                datePicker.F0.add(ListenerPair(FragmentCallbacks(4, fragment), 3))
                // The canonical class name is used as the fragment tag for the picker dialog.
                datePicker.q0(fragment.o(), m_2::class.java.canonicalName)
            }
        }
    }
}
