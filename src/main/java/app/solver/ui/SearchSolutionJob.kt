/*
 * Runs the cube solver on the captured faces and publishes the result. The six flat faces are
 * rearranged by toCubeFaces and solved. Whole-cube rotations are then stripped, and the moves are
 * stored with consumed set false. Any failure shows a toast, launched on the main dispatcher
 * because the job itself runs on IO.
 */
package app.solver.ui

import android.content.Context
import analytics.EventLogger
import app.solver.engine.CubeSolver
import app.solver.util.ToastHelper
import com.taltator.puzzlesolver.rcs.R
import events.DrawerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchSolutionJob(
    private val viewModel: CameraInputViewModel, private val context: Context
) {
    suspend fun run() {
        val stateFlow = viewModel.stateFlow

        try {
            val solver = CubeSolver()
            val cubeFaces = viewModel.toCubeFaces(stateFlow.value.image)
            // The !! turns a null solution into a NullPointerException, which the Exception
            // handler below catches.
            val rawSolution = solver.solve(solver.Cube(cubeFaces))!!
            val normalizedSolution = viewModel.normalizeMoves(rawSolution)
            stateFlow.value = stateFlow.value.copy(
                solution = normalizedSolution, consumed = false, progressing = false
            )
            EventLogger.log(viewModel.tracker, DrawerEvent.CAMERA_SOLVE)
        } catch (e: Exception) {
            // This runs on an IO thread, so the toast is posted to the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                InvalidScrambleToast(context).show()
            }
        } catch (e: AssertionError) {
            CoroutineScope(Dispatchers.Main).launch {
                AssertionErrorToast(context).show()
            }
        }
        // Runs after both success and failure, so progressing is always cleared.
        stateFlow.value = stateFlow.value.copy(progressing = false)
    }

    class InvalidScrambleToast(private val context: Context) {
        fun show() {
            ToastHelper.show(context, context.getString(R.string.invalid_scramble))
        }
    }

    class AssertionErrorToast(private val context: Context) {
        fun show() {
            ToastHelper.show(context, context.getString(R.string.invalid_scramble))
        }
    }
}
