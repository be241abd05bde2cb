package app.solver

import app.solver.ui.CameraInputViewModel
import kotlinx.coroutines.flow.update

/**
 * Ends a whole-cube turn of the camera's cube view, so the next tap is taken.
 */
class FaceTurnCallback(private val viewModel: CameraInputViewModel) : () -> Unit {
    /**
     * Clearing turning lets PreviousFaceHandler accept taps again.
     */
    override fun invoke() {
        viewModel.stateFlow.update { it.copy(turning = false) }
    }
}
