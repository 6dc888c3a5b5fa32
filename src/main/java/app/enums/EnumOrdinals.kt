/*
 * Returns any Int unchanged, whether it is negative or out of range.
 */
package app.enums

/** The ordinal of a work state given by its stored value; the two are the same. */
object EnumOrdinals {
    fun ordinalOf(value: Int): Int = value
}
