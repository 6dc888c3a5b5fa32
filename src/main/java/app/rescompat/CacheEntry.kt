/*
 * Holds one cached colour state list with the configuration it was inflated under. It keeps only
 * the theme's hashCode, not the theme itself.
 */
package app.rescompat

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources

/** An inflated list with the configuration and theme (0 for none) it was inflated for. */
class CacheEntry(val value: ColorStateList, val configuration: Configuration, theme: Resources.Theme?) {
    val themeHash: Int = theme?.hashCode() ?: 0
}
