package app.themes.contract

/** The options PermissionChecker.buildOptions builds from a ThemeOptionsBuilder. */
class ThemeOptions(
    val flag1: Boolean,
    val flag3: Boolean,
    val count: Int,
    val flag4: Boolean,
    val flag2: Boolean,
    val firstColor: Int,
    val secondColor: Int,
    val firstLimit: Int,
    val secondLimit: Int,
)
