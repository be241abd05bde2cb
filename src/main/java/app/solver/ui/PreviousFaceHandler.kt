/*
 * Moves capture back one face. It is ignored while turning is set or at face 0. Otherwise it sets
 * turning, lowers the index, resets the face being left if it was not captured, and rotates the
 * puzzle to its start with a callback chosen by the new index.
 */
package app.solver.ui

import app.solver.FaceTurnCallback
import kotlinx.coroutines.flow.update
import puzzle.model.PuzzleState

class PreviousFaceHandler(private val viewModel: CameraInputViewModel) : (PuzzleState) -> Unit {
    override fun invoke(puzzle: PuzzleState) {
        val stateFlow = viewModel.stateFlow
        if (stateFlow.value.turning || stateFlow.value.selectedFace - 1 < 0) return

        stateFlow.value = stateFlow.value.copy(turning = true)
        // prevIndex is the face being left, not the new one; for example, going from 4 to 3 clears
        // slot 4.
        val prevIndex = stateFlow.value.selectedFace
        stateFlow.value = stateFlow.value.copy(selectedFace = stateFlow.value.selectedFace - 1)

        if (!stateFlow.value.captured[prevIndex]) {
            val emptyFace = IntArray(9) { 6 }
            stateFlow.update {
                it.copy(
                    image = it.image.clone()
                        .also { array -> array[prevIndex] = emptyFace },
                    showVerifyStateDialog = false,
                    updatedImage = emptyFace
                )
            }
        }

        // Arriving at face 3 uses UndoYTurnCallback, and every other face uses FaceTurnCallback.
        if (stateFlow.value.selectedFace == 3) {
            puzzle.rotateToStart(UndoYTurnCallback(puzzle, viewModel))
        } else {
            puzzle.rotateToStart(FaceTurnCallback(viewModel))
        }
    }
}
