package app.solver.ui

import app.solver.FaceTurnCallback
import puzzle.model.PuzzleState

/** After the Y turn onto face 4, tilts the cube up (faceRotations[4]), then ends the turn. */
class TiltUpCallback(private val puzzle: PuzzleState, private val viewModel: CameraInputViewModel) : () -> Unit {
    override fun invoke() {
        // The tilt pair comes from faceRotations[4], and FaceTurnCallback runs only after the tilt
        // ends.
        val rotation = viewModel.faceRotations[4]
        puzzle.animateRotation(rotation.first, rotation.second, FaceTurnCallback(viewModel))
    }
}

/** Back from face 4 to 3: after its tilt is undone, undoes its Y turn too, then ends the turn. */
class UndoYTurnCallback(private val puzzle: PuzzleState, private val viewModel: CameraInputViewModel) : () -> Unit {
    override fun invoke() {
        // turning stays true until this second rotation finishes and FaceTurnCallback runs.
        puzzle.rotateToStart(FaceTurnCallback(viewModel))
    }
}
