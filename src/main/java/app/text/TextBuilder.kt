/*
 * Prints a state value as its plain decimal number, so 3 becomes "3".
 */
package app.text

/** The printed name of a work state value in conversion errors. */
object TextBuilder {
    fun nameOf(value: Int): String = value.toString()
}
