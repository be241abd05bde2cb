package app.solver.ui

import app.solver.FaceTurnCallback
import kotlinx.coroutines.flow.update
import puzzle.model.PuzzleState

/** After the Y turn onto face 4, tilts the cube up (faceRotations[4]), then ends the turn. */
class FaceEndCallback(private val tweener: PuzzleState, private val viewModel: CameraInputViewModel) : () -> Unit {
    override fun invoke() {
        val rotation = viewModel.faceRotations[4]
        tweener.animateRotation(rotation.first, rotation.second, FaceTurnCallback(viewModel, 1))
    }
}

/** Back from face 4 to 3: after its tilt is undone, undoes its Y turn too, then ends the turn. */
class ReturnToFirstFaceCallback(private val tweener: PuzzleState, private val viewModel: CameraInputViewModel) : () -> Unit {
    override fun invoke() {
        tweener.rotateToStart(FaceTurnCallback(viewModel, 1))
    }
}

class ResetFacesCallback(private val viewModel: CameraInputViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stateFlow.update { it.copy(turning = false) }
    }
}
