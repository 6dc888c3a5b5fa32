/*
 * Builds a tooltip window from settable fields and wraps it with its anchor so it can be shown. A
 * caller sets the fields, calls build() and then calls show() on the result. build reads every
 * field at that moment, so later changes to the builder do not reach a Popup that is already
 * built. The text, its colours and its sizes all go into one TextView, which is the whole window
 * content.
 */
package tooltip

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import tooltipanim.PopupTransition

/**
 * Builds a small tooltip shown below [anchor]: an optional bold [label] line above [text], in the
 * given colours. [autoDismiss] hides it after a few seconds, [dismissOutside] on a touch outside.
 * build() gives null while the fragment is not attached or there is no anchor.
 */
class PopupBuilderImpl(private val fragment: Fragment) {
    var anchor: View? = null
    var autoDismiss = false
    var text: CharSequence = ""
    var label: CharSequence = ""
    var gravity = Gravity.CENTER
    var textGravity = Gravity.START
    var backgroundColor = 0xFF333333.toInt()
    var textColor = 0xFFFFFFFF.toInt()
    var iconColor = 0xFFFFFFFF.toInt()
    var strokeColor = 0
    var transition: PopupTransition? = null
    var dismissOutside = true
    var focusable = false
    var hasArrow = true

    fun build(): Popup? {
        val anchorView = anchor ?: return null
        val context = fragment.context ?: return null
        val density = context.resources.displayMetrics.density
        val content = SpannableStringBuilder()
        if (label.isNotEmpty()) {
            content.append(label)
            // The span covers only the label, because content holds nothing else yet; the newline
            // and the text are appended after it.
            content.setSpan(StyleSpan(Typeface.BOLD), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (text.isNotEmpty()) {
                content.append('\n')
            }
        }
        content.append(text)
        val textView = TextView(context)
        textView.text = content
        textView.gravity = textGravity
        textView.setTextColor(textColor)
        // Sizes are dp scaled by density: at density 2.0 the padding is 24 px and the corner
        // radius is 16 px.
        val padding = (12 * density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        val background = GradientDrawable()
        background.cornerRadius = 8 * density
        background.setColor(backgroundColor)
        // A strokeColor of 0 means no border. The width is one dp rounded down but at least 1 px,
        // so density 0.75 still gives 1 px and density 2.625 gives 2 px.
        if (strokeColor != 0) {
            background.setStroke(density.toInt().coerceAtLeast(1), strokeColor)
        }
        textView.background = background
        val window = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable)
        window.isOutsideTouchable = dismissOutside
        transition?.let { window.animationStyle = it.animationStyle }
        return Popup(window, anchorView, gravity, autoDismiss)
    }

    /** A built tooltip; show() places it under its anchor. */
    class Popup(private val window: PopupWindow, private val anchor: View, private val gravity: Int, private val autoDismiss: Boolean) {
        fun show() {
            // An anchor that is not in a window shows nothing, and then no dismiss is scheduled
            // either.
            if (!anchor.isAttachedToWindow) {
                return
            }
            window.showAsDropDown(anchor, 0, 0, gravity)
            if (autoDismiss) {
                // The delayed check dismisses only a window that is still showing, so a window
                // already closed by an outside touch is left as it is.
                Handler(Looper.getMainLooper()).postDelayed({ if (window.isShowing) window.dismiss() }, 3000L)
            }
        }
    }
}
