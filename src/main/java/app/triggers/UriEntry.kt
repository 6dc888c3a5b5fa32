package app.triggers

import android.net.Uri

/** A content Uri to watch, optionally with its descendants. */
data class UriEntry(val uri: Uri, val triggerForDescendants: Boolean)
