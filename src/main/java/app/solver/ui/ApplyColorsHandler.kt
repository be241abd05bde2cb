/*
 * Stores the colours passed to it as the pending updatedImage in the view model's shared state
 * flow.
 */
package app.solver.ui

import kotlinx.coroutines.flow.update

class ApplyColorsHandler(private val viewModel: CameraInputViewModel) : (IntArray) -> Unit {
    override fun invoke(colors: IntArray) {
        viewModel.stateFlow.update {
            it.copy(updatedImage = colors)
        }
    }
}
