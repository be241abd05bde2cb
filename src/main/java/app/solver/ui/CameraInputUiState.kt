package app.solver.ui

/**
 * Immutable state holder for camera input UI
 * @param selectedFace Index of currently selected face (0-5)
 * @param image 6x9 array containing color values for all faces
 * @param selectedColor Currently selected color value
 * @param progressing Whether image processing is in progress
 * @param solution Computed solution string
 * @param consumed Whether current bitmap has been consumed
 * @param turning Whether user is currently turning the cube
 * @param updatedImage Temporary buffer for updated image values
 * @param showVerifyStateDialog Whether to show verification dialog
 * @param captured Flags tracking which faces have been captured
 */
data class CameraInputUiState(
    val selectedFace: Int = 0,
    val image: Array<IntArray> = Array(6) { IntArray(9) { 6 } },
    val selectedColor: Int = 0,
    val progressing: Boolean = false,
    val solution: String = "",
    val consumed: Boolean = true,
    val turning: Boolean = false,
    val updatedImage: IntArray = intArrayOf(6, 6, 6, 6, 6, 6, 6, 6, 6),
    val showVerifyStateDialog: Boolean = false,
    val captured: Array<Boolean> = arrayOf(false, false, false, false, false, false)
)
