/*
 * Supplies the window animation style a tooltip is shown and hidden with.
 */
package tooltipanim

/** How a tooltip appears and goes away: a fade, the platform's toast animation. */
class PopupTransition {
    val animationStyle: Int = android.R.style.Animation_Toast
}
