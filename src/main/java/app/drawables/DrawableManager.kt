/*
 * A single shared loader that hands each request to AppCompatResources.getDrawable and returns its
 * nullable result. The private constructor means the companion's instance is the only one.
 */
package app.drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Loads drawables the way AppCompat does, vector and tinted ones included. */
class DrawableManager private constructor() {
    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    companion object {
        private val instance = DrawableManager()

        fun get(): DrawableManager = instance
    }
}
