/*
 * Toggles capture of the selected face: a captured face is cleared and its flag reset, and
 * otherwise its colors are staged in updatedImage and the verify dialog is requested.
 */
package app.solver.ui

import kotlinx.coroutines.flow.update

public class CaptureToggleAction(private val viewModel: CameraInputViewModel) : () -> Unit  {
    override fun invoke() {
        if (viewModel.stateFlow.value.captured[viewModel.stateFlow.value.selectedFace]) {
            // If face is already captured, revert back
            viewModel.clearCurrentFace()
            // The array is copied because data class equality compares arrays by reference;
            // changing it in place would leave the state equal and emit nothing.
            viewModel.stateFlow.update { currentState ->
                currentState.copy(
                    captured = currentState.captured.copyOf().apply {
                        this[viewModel.stateFlow.value.selectedFace] = false
                    }
                )
            }
        } else {
            // If face is not yet captured, capture it
            viewModel.stateFlow.update { currentState ->
                currentState.copy(
                    updatedImage = currentState.image[currentState.selectedFace],
                    showVerifyStateDialog = true
                )
            }
        }
    }
}
