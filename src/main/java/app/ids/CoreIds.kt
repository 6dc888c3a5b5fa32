/*
 * Re-exposes two androidx.core view tag ids as plain Int properties, read through that library's R
 * class.
 */
package app.ids

/** View tag keys of androidx.core used by the unhandled key dispatch. */
object CoreIds {
    val tag_unhandled_key_event_manager: Int = androidx.core.R.id.tag_unhandled_key_event_manager
    val tag_unhandled_key_listeners: Int = androidx.core.R.id.tag_unhandled_key_listeners
}
