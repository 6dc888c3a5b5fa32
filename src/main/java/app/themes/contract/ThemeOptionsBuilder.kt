/*
 * Starts with both flags false, count zero and both colours zero; a mapper overwrites whichever it
 * needs.
 */
package app.themes.contract

/** The settings a ThemeValueMapper fills in before PermissionChecker.buildOptions reads them. */
class ThemeOptionsBuilder {
    var flag1: Boolean = false
    var count: Int = 0
    var flag2: Boolean = false
    var colors: Pair<Int, Int> = Pair(0, 0)
}
