/*
 * Holds the shared state of the camera-based cube colour entry. The handlers and the search job
 * change stateFlow. showColors writes live camera colours into the selected face, and
 * clearCurrentFace resets that face. toCubeFaces reshapes the captured faces for the solver, and
 * normalizeMoves cleans up the solver's move string.
 */
package app.solver.ui

import androidx.lifecycle.ViewModel
import app.solver.cube.RotationAxis
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import tracking.EventTracker

class CameraInputViewModel(val tracker: EventTracker) : ViewModel() {
    /**
     * Changes are made with copy, and arrays are cloned before they are changed, so collectors
     * always receive a new state object.
     */
    val stateFlow: MutableStateFlow<CameraInputUiState> =
        MutableStateFlow(CameraInputUiState(selectedFace = 0))
    val imageFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * NextFaceHandler reads this by the new face index, except that moving to face 4 reuses entry
     * 3's Y turn with a different callback.
     */
    val faceRotations: List<Pair<RotationAxis, Float>> = listOf(
        Pair(RotationAxis.Y, -90f),
        Pair(RotationAxis.Y, -90f),
        Pair(RotationAxis.Y, -90f),
        Pair(RotationAxis.Y, -90f),
        Pair(RotationAxis.X, 90f),
        Pair(RotationAxis.X, -180f)
    )

    // Removes the whole-cube rotations 'x', 'y' and 'z' from the move sequence.
    fun normalizeMoves(sequence: String): String {
        var solution = sequence
        // An empty or all-space sequence, as for a solved cube, gives an empty result.
        while (solution.firstOrNull() == ' ') {
            solution = solution.removePrefix(" ")
        }

        var normalized = ""
        // Example: "x R U' y2 F" splits into five tokens, and x and y2 are dropped, giving " R U'
        // F" before the trim.
        for (move in solution.split(" ")) {
            if (!(move.startsWith("y") || move.startsWith("z") || move.startsWith("x"))) {
                normalized += " $move"
            }
        }
        // The trim removes the space placed in front of the first kept move.
        return normalized.trimStart(' ').trimEnd(' ')
    }

    /**
     * Capture face i, stored row-major in nine cells, goes to slot faceMapping[i]; for example,
     * cell 5 of capture face 0 lands at image3d[2][1][2].
     */
    fun toCubeFaces(image2d: Array<IntArray>): Array<Array<IntArray>> {
        // Every cell starts at 6, the same value clearCurrentFace uses for an empty cell.
        val image3d = Array(6) { Array(3) { IntArray(3) { 6 } } }
        val faceMapping = arrayOf(2, 0, 5, 3, 1, 4)

        for (faceIndex in 0 until 6) {
            for (row in 0 until 3) {
                for (col in 0 until 3) {
                    image3d[faceMapping[faceIndex]][row][col] = image2d[faceIndex][row * 3 + col]
                }
            }
        }
        return image3d
    }

    // The colours read from the camera fill the selected face until it is captured.
    fun showColors(colors: IntArray) {
        stateFlow.update {
            // Returning the same state leaves captured faces, and any face shown during the verify
            // dialog, unchanged; the shallow clone replaces one slot without altering the previous
            // state's array.
            if (it.captured[it.selectedFace] || it.showVerifyStateDialog) it
            else it.copy(image = it.image.clone().also { array -> array[it.selectedFace] = colors })
        }
    }

    /**
     * The image slot and updatedImage get the same nine-cell empty array, and the verify dialog is
     * closed.
     */
    fun clearCurrentFace() {
        val emptyFace = IntArray(9) { 6 }
        stateFlow.update {
            it.copy(
                image = it.image.clone().also { array -> array[it.selectedFace] = emptyFace },
                showVerifyStateDialog = false,
                updatedImage = emptyFace
            )
        }
    }
}
