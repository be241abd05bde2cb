/*
 * Holds the manual entry screen's state in one flow: the six entered faces, which one is selected,
 * and the solving and solution flags. previousFace and nextFace step through the faces and report
 * the new index with a fresh PuzzleState. A nextFace past the last face starts a solve on a
 * background coroutine instead. On success it logs MANUAL_SOLVE and stores the solution with
 * consumed false for the screen to pick up.
 */
package app.manual

import analytics.EventLogger
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.solver.engine.CubeSolver
import app.solver.util.ToastHelper
import com.taltator.puzzlesolver.rcs.R
import events.DrawerEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import puzzle.model.PuzzleState
import tracking.EventTracker

class ManualInputViewModel(private val tracker: EventTracker = EventTracker()) : ViewModel() {
    val state: MutableStateFlow<ManualInputScreenState> = MutableStateFlow(ManualInputScreenState())

    // Faces are entered in the camera's scan order F, R, B, L, U, D; this puts them in solver slot order.
    fun toFaces(image: Array<IntArray>): Array<Array<IntArray>> {
        // Entered face 0 (F) goes to slot 2, face 1 (R) to slot 0, and face 4 (U) to slot 1.
        val faceMapping = arrayOf(2, 0, 5, 3, 1, 4)
        val faces = Array(6) { Array(3) { IntArray(3) { 6 } } }
        // cell / 3 is the row and cell % 3 the column, so cell 7 lands at row 2, column 1.
        for (face in 0 until 6) for (cell in 0 until 9) faces[faceMapping[face]][cell / 3][cell % 3] = image[face][cell]
        return faces
    }

    fun updateImage(face: IntArray) {
        // Cloning gives the copy a new array reference, so the new state no longer equals the old
        // one and the flow emits; writing into the old array would leave them equal.
        state.update { it.copy(image = it.image.clone().also { image -> image[it.selectedFace] = face }) }
    }

    fun previousFace(onFace: (Int, PuzzleState) -> Unit) {
        if (state.value.selectedFace == 0) return
        state.update { it.copy(selectedFace = it.selectedFace - 1) }
        // The index is read back after the update, so the callback gets the new face rather than
        // the old one.
        onFace(state.value.selectedFace, PuzzleState())
    }

    fun nextFace(context: Context, onFace: (Int, PuzzleState) -> Unit) {
        val current = state.value
        if (current.selectedFace < 5) {
            state.update { it.copy(selectedFace = it.selectedFace + 1) }
            onFace(state.value.selectedFace, PuzzleState())
            return
        }
        // A tap on the last face while a solve is running returns here.
        if (current.progressing) return
        state.update { it.copy(progressing = true) }
        viewModelScope.launch(Dispatchers.Default) {
            // Uses the image captured before launching. Any exception from the solver becomes null
            // and is handled like an unsolvable cube.
            val solution = runCatching { CubeSolver().let { it.solve(it.Cube(toFaces(current.image))) } }.getOrNull()
            if (solution == null) {
                // The toast is shown on the main thread, not on the Default dispatcher the solve
                // runs on.
                withContext(Dispatchers.Main) { ToastHelper.show(context, context.getString(R.string.invalid_scramble)) }
                state.update { it.copy(progressing = false) }
            } else {
                EventLogger.log(tracker, DrawerEvent.MANUAL_SOLVE)
                state.update { it.copy(solution = solution, consumed = false, progressing = false) }
            }
        }
    }
}
