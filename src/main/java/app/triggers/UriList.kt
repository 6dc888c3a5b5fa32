/*
 * Keeps UriEntry values in a HashSet, so an equal uri-and-flag pair is stored only once.
 */
package app.triggers

class UriList {
    val entries = HashSet<UriEntry>()
}
