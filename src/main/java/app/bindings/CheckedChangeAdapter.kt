/*
 * Connects CompoundButton checked changes to data binding: every change, whatever the new state,
 * triggers the inverse listener so the bound value is read back.
 */
package app.bindings

import android.widget.CompoundButton
import androidx.databinding.InverseBindingListener

/** Reports every checked change of a bound button to its inverse-binding listener. */
class CheckedChangeAdapter(private val listener: InverseBindingListener) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        listener.onChange()
    }
}
