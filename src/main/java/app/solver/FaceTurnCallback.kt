package app.solver

import app.solver.ui.CameraInputViewModel
import kotlinx.coroutines.flow.update

/**
 * Ends a whole-cube turn of the camera's cube view, so the next tap is taken. [id] tells the merged callbacks apart; all callers pass 1.
 */
class FaceTurnCallback(private val viewModel: CameraInputViewModel, private val id: Int) : () -> Unit {
    override fun invoke() {
        viewModel.stateFlow.update { it.copy(turning = false) }
    }
}
