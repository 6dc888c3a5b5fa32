/*
 * Delegates to ColorStateListInflaterCompat.createFromXml, passing the theme through, which may be
 * null. Parse errors propagate as the exceptions that method throws.
 */
package app.rescompat

import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.res.ColorStateListInflaterCompat
import org.xmlpull.v1.XmlPullParser

/** Inflates a colour state list from its XML resource, with theme attributes resolved. */
object ColorStateListInflater {
    fun inflate(resources: Resources, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList =
        ColorStateListInflaterCompat.createFromXml(resources, parser, theme)
}
