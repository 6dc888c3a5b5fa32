package app.rescompat

import android.content.res.Resources

/** Colour state lists are cached per Resources and Theme. */
data class CacheKey(val resources: Resources, val theme: Resources.Theme?)
