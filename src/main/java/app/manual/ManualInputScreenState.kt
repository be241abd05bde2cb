package app.manual

/**
 * Fields are replaced through copy, so each update sets a new state value.
 */
data class ManualInputScreenState(
    val selectedFace: Int = 0,
    // six faces of nine stickers each, all starting out as colour 6
    val image: Array<IntArray> = Array(6) {IntArray(9) {6} },
    val selectedColor: Int = 0,
    val progressing: Boolean = false,
    val solution: String = "",
    val consumed: Boolean = true,
    val turning: Boolean = false,
)
