/*
 * Steps through a solution's moves one at a time. next and previous keep the index within
 * -1..moves.size-1 and set complete to false until the view reports the turn done through
 * onTurnComplete; forward records which way the step went. Speed, zoom, pan and the recenter
 * request are held alongside for the view.
 */
package app.solver

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** index -1 = before the first move; complete = the turn of the current step is done, so the buttons act. */
data class SolverState(
  val index: Int = -1,
  val moves: List<String> = emptyList(),
  val forward: Boolean = true,
  val complete: Boolean = true,
  val speed: Float = 0.5f,
  val zoomLevel: Float = 0.5f,
  val panX: Float = 0f,
  val panY: Float = 0f,
  val recenter: Boolean = false,
)

class SolverViewModel : ViewModel() {
  private val _state = MutableStateFlow(SolverState())
  val state: StateFlow<SolverState> = _state

  fun setSolution(solution: String) = _state.update {
    // Splitting "R U2  F'" on single spaces gives an empty piece for the double space, which the
    // filter drops, leaving [R, U2, F'].
    it.copy(index = -1, moves = solution.split(' ').filter(String::isNotEmpty), forward = true, complete = true)
  }

  fun next() = _state.update {
    if (it.index < it.moves.size - 1) it.copy(index = it.index + 1, forward = true, complete = false) else it
  }

  fun previous() = _state.update {
    if (it.index >= 0) it.copy(index = it.index - 1, forward = false, complete = false) else it
  }

  fun onTurnComplete() = _state.update { it.copy(complete = true) }

  fun onCompleteRecenter() = _state.update { it.copy(recenter = false) }

  fun setSpeed(speed: Float) = _state.update { it.copy(speed = speed) }

  fun zoomStart() = _state.update { it.copy(recenter = true) }

  fun zoom(level: Float) = _state.update { it.copy(zoomLevel = level) }
}
