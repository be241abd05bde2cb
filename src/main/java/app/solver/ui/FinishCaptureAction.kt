package app.solver.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The next/solve action of the navigation row: closes an open verify sheet, then hands on to onClickOk.
 */
class FinishCaptureAction(
    private val onClickOk: () -> Unit,
    private val state: CameraInputUiState,
    private val scope: CoroutineScope,
    private val controller: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        if (state.showVerifyStateDialog) scope.launch { controller.hide() }
        onClickOk()
    }
}
