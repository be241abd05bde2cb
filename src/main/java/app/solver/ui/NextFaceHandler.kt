/*
 * Moves camera capture forward one cube face. It does nothing while turning is set. At the last
 * face, index 5, it starts the solution search on the IO dispatcher instead. Otherwise it clears
 * the current face if it was not captured, increments the index, sets turning, and animates the
 * puzzle with a callback.
 */
package app.solver.ui

import android.app.Activity
import app.solver.FaceTurnCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import puzzle.model.PuzzleState

class NextFaceHandler(
    private val viewModel: CameraInputViewModel, private val activity: Activity
) : (PuzzleState) -> Unit {
    override fun invoke(puzzle: PuzzleState) {
        val stateFlow = viewModel.stateFlow
        // Taps during an animation are ignored, so the index cannot advance twice.
        if (stateFlow.value.turning) return

        if (stateFlow.value.selectedFace >= 5) {
            // Set before the job is launched, so a fast job's progressing = false comes after it.
            stateFlow.value = stateFlow.value.copy(progressing = true)
            CoroutineScope(Dispatchers.IO).launch {
                SearchSolutionJob(viewModel, activity).run()
            }
            return
        }

        // Live camera colours on a face that was never captured are thrown away before leaving it.
        if (!stateFlow.value.captured[stateFlow.value.selectedFace]) {
            viewModel.clearCurrentFace()
        }

        stateFlow.value = stateFlow.value.copy(selectedFace = stateFlow.value.selectedFace + 1)

        val faceRotations = viewModel.faceRotations
        stateFlow.value = stateFlow.value.copy(turning = true)
        // Example: going from 3 to 4 reads faceRotations[3], a -90 Y turn, but passes
        // TiltUpCallback instead of FaceTurnCallback.
        if (stateFlow.value.selectedFace == 4) {
            puzzle.animateRotation(
                faceRotations[3].first,
                faceRotations[3].second,
                TiltUpCallback(puzzle, viewModel)
            )
        } else {
            puzzle.animateRotation(
                faceRotations[stateFlow.value.selectedFace].first,
                faceRotations[stateFlow.value.selectedFace].second,
                FaceTurnCallback(viewModel)
            )
        }
    }
}
