package app.solver.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The next/solve action of the navigation row: closes an open verify sheet, then hands on to onClickNext.
 */
class FinishCaptureAction(
    private val onClickNext: () -> Unit,
    private val state: CameraInputUiState,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The sheet hides in its own coroutine, so onClickNext runs without waiting for the hide
        // to finish.
        if (state.showVerifyStateDialog) scope.launch { sheetState.hide() }
        onClickNext()
    }
}
