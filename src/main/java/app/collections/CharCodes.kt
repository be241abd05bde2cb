package app.collections

/**
 * Digit characters map to their value, so '3' gives 3; any other character throws.
 */
object CharCodes {
    /** A digit character of the state string as its colour code. */
    fun toCode(c: Char): Int = c.digitToInt()
}
