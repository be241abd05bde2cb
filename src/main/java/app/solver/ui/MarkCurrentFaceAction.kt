/*
 * Commits the pending updatedImage into the selected face's slot and marks that face as captured,
 * after which showColors stops overwriting it.
 */
package app.solver.ui

import kotlinx.coroutines.flow.update

class MarkCurrentFaceAction(private val viewModel: CameraInputViewModel) : () -> Unit {
    override fun invoke() {
        val stateFlow = viewModel.stateFlow
        stateFlow.update {
            val selectedFace = it.selectedFace
            // Both arrays are cloned so the state that was replaced keeps its own arrays.
            val newImage = it.image.clone().also { array -> array[selectedFace] = it.updatedImage }
            val newCaptured = it.captured.clone().also { array -> array[selectedFace] = true }
            it.copy(image = newImage, captured = newCaptured)
        }
    }
}
