package app.solver.ui

import android.graphics.Bitmap
import android.media.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.manual.PuzzleGrid
import bj.e_2
import components.HorizontalDivider
import cube.CubeFace
import kotlinx.coroutines.flow.StateFlow
import m1.q4
import puzzle.ui.ClickUpButton
import theme.UiConstants

/**
 * Composable screen for capturing cube faces with the camera, wrapped in a class so its callbacks
 * and state are held as fields and the screen is drawn by calling the instance.
 */
internal class CameraScreen(
    private val onClickCorrect: () -> Unit,
    private val cells: Array<Array<IntArray>>,
    private val onSelectCell: (CubeFace) -> Unit,
    private val onClickCancel: () -> Unit,
    private val state: CameraInputUiState,
    private val scope: e_2,
    private val controller: q4,
    private val onCellTap: (CubeFace) -> Unit,
    private val progressing: MutableState<Boolean>,
    private val bitmapFlow: StateFlow<Pair<Bitmap, Any>?>,
    private val onImageAvailable: (Image, Int) -> Unit,
    private val cellState: MutableState<CubeFace>
) {

    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            // Read through the delegate, so the grid below recomposes whenever cellState changes.
            val currentFace by cellState

            ClickUpButton(
                modifier = Modifier
                    .padding(top = 24.dp),
                {
                    // The spinner only shows while progressing is true; the button stays clickable
                    // either way.
                    if (progressing.value) {
                        CircularProgressIndicator()
                    }
                },
                onClick = { onClickCorrect() }
            )

            // The preview and the grid both take weight 1f, so they split the height left after
            // the button and dividers equally.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {

                processedImageView(
                    modifier = Modifier.fillMaxSize(),
                    bitmapFlow = bitmapFlow,
                    progressing = progressing.value,
                    onImageAvailable = onImageAvailable
                )
            }

            HorizontalDivider(color = UiConstants.Colors.borderColor, thickness = 1.dp)

            PuzzleGrid(
                modifier = Modifier.fillMaxWidth().weight(1f),
                faceCell = currentFace,
                cells = cells,
                0
            )

            HorizontalDivider(color = UiConstants.Colors.borderColor, thickness = 1.dp)

            // Cancel goes to onSelectCell with the current face, not to this screen's
            // onClickCancel, which is handed on to FinishCaptureAction as the OK handler.
            navigationRow(
                onClickCancel = { onSelectCell(cellState.value) },
                onClickOk = remember(onClickCancel, state, scope, controller) {
                    FinishCaptureAction(onClickCancel, state, scope, controller)
                },
                onClickCapture = { onCellTap(cellState.value) },
                captured = state.captured[state.selectedFace],
                cellState = state.selectedFace
            )
        }
    }
}
