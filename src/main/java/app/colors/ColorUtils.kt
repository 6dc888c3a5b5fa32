/*
 * Looks up a color resource as an int through ContextCompat.
 */
package app.colors

import android.content.Context
import androidx.core.content.ContextCompat

object ColorUtils {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
