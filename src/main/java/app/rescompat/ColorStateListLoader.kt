/*
 * Passes id and theme straight to Resources.getColorStateList, so any theme attributes in the list
 * resolve against that theme.
 */
package app.rescompat

import android.content.res.ColorStateList
import android.content.res.Resources

/** The framework's own colour state list loading, used when no XML list was inflated. */
object ColorStateListLoader {
    fun load(resources: Resources, id: Int, theme: Resources.Theme?): ColorStateList? =
        resources.getColorStateList(id, theme)
}
