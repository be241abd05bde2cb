/*
 * Lays out the camera input screen: a busy spinner in the top bar, the processed camera feed, a
 * grid of the current puzzle state, and a row for moving between faces and toggling capture.
 * Camera frames go to onImageAvailable, processed bitmaps come back through bitmapFlow and are
 * drawn by BitmapUpdater, and the grid redraws from puzzleState. The capture and previous
 * callbacks get the puzzle state read at click time, while next is wrapped in FinishCaptureAction.
 */
package app.solver.ui

import android.graphics.Bitmap
import android.media.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.camera.core.Camera
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.taltator.puzzlesolver.rcs.R
import puzzle.buttons.AppButton
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.manual.PuzzleGrid
import app.theme.DividerColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import puzzle.model.PuzzleState
import puzzle.ui.ClickUpButton

/**
 * state is a plain snapshot that is not observed, so captured and selectedFace change on screen
 * only when a new instance is built.
 */
internal class CameraScreen(
    private val onClickUp: () -> Unit,
    private val faces: Array<Array<IntArray>>,
    private val onClickPrevious: (PuzzleState) -> Unit,
    private val onClickNext: () -> Unit,
    private val state: CameraInputUiState,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val onClickCapture: (PuzzleState) -> Unit,
    private val progressing: MutableState<Boolean>,
    private val bitmapFlow: StateFlow<Pair<Bitmap, Any>?>,
    private val onImageAvailable: (Image, Int) -> Unit,
    private val puzzleState: MutableState<PuzzleState>
) {

    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            // Read through the delegate, so the grid below recomposes whenever puzzleState changes.
            val puzzle by puzzleState

            ClickUpButton(
                modifier = Modifier
                    .padding(top = 24.dp),
                {
                    // Reading progressing.value inside this lambda ties the spinner to that state.
                    if (progressing.value) {
                        CircularProgressIndicator()
                    }
                },
                onClick = { onClickUp() }
            )

            // The camera view and the grid each take weight 1f, so they split evenly the height
            // left over after the top bar, the dividers and the button row.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {

                processedImageView(
                    modifier = Modifier.fillMaxSize(),
                    bitmapFlow = bitmapFlow,
                    progressing = progressing.value,
                    onImageAvailable = onImageAvailable
                )
            }

            Divider(color = DividerColor, thickness = 1.dp)

            PuzzleGrid(
                modifier = Modifier.fillMaxWidth().weight(1f),
                puzzle = puzzle,
                faces = faces,
                selected = 0
            )

            Divider(color = DividerColor, thickness = 1.dp)

            // Next goes through FinishCaptureAction, which first closes an open verify sheet.
            navigationRow(
                onClickPrevious = { onClickPrevious(puzzleState.value) },
                onClickNext = remember(onClickNext, state, scope, sheetState) {
                    // Remembered on its four inputs, so the same action object is kept across
                    // recompositions until one of them changes.
                    FinishCaptureAction(onClickNext, state, scope, sheetState)
                },
                onClickCapture = { onClickCapture(puzzleState.value) },
                captured = state.captured[state.selectedFace],
                selectedFace = state.selectedFace
            )
        }
    }
}

/**
 * The camera frames as processed (grid drawn), dimmed while the solver runs, with the torch toggle.
 */
@Composable
fun processedImageView(
    modifier: Modifier,
    bitmapFlow: StateFlow<Pair<Bitmap, Any>?>,
    progressing: Boolean,
    onImageAvailable: (Image, Int) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The factory fills cameraState once binding succeeds, and the updater reads it to switch the
    // torch.
    val cameraState = remember { mutableStateOf<Camera?>(null) }
    val bitmapState = remember { mutableStateOf<Pair<Bitmap, Any>?>(null) }
    var torchEnabled by remember { mutableStateOf(false) }
    // Collects for as long as this composable stays with the same flow, copying each emission into
    // snapshot state so that the AndroidView update runs again.
    LaunchedEffect(bitmapFlow) { bitmapFlow.collect { bitmapState.value = it } }
    Box(modifier = modifier) {
        AndroidView(
            factory = remember(lifecycleOwner, onImageAvailable) {
                CameraPreviewFactory(lifecycleOwner, onImageAvailable, cameraState)
            },
            modifier = Modifier.fillMaxSize().alpha(if (progressing) 0.5f else 1f),
            update = BitmapUpdater(bitmapState, torchEnabled, cameraState)
        )
        // Toggling recomposes with a new BitmapUpdater, which passes the flag to enableTorch on
        // the next update.
        IconButton(onClick = { torchEnabled = !torchEnabled }, modifier = Modifier.align(Alignment.TopEnd)) {
            CameraInputComposables.highlightIconLambda()
        }
    }
}

/**
 * Previous, capture toggle (green once the face is captured) and next; next reads "Solve" on the sixth face.
 */
@Composable
fun navigationRow(
    onClickPrevious: () -> Unit,
    onClickNext: () -> Unit,
    onClickCapture: () -> Unit,
    captured: Boolean,
    selectedFace: Int
) {
    Row(modifier = Modifier.background(Color(0xFF2A2A2A)), verticalAlignment = Alignment.CenterVertically) {
        // Previous is disabled on face 0, so there is nothing to go back to from the first face.
        AppButton(
            text = stringResource(R.string.previous),
            modifier = Modifier.weight(1f),
            enabled = selectedFace != 0,
            color = Color.DarkGray,
            shape = RectangleShape,
            leadingIcon = CameraInputComposables.backArrowLambda,
            onClick = onClickPrevious
        )
        // The testTag lets UI tests find the capture button.
        IconButton(onClick = onClickCapture, modifier = Modifier.testTag("capture")) {
            Icon(Icons.Filled.CheckCircle, null, tint = if (captured) Color.Green else Color.White)
        }
        // Next stays enabled on every face; on face 5 its label changes to Solve, but the click
        // handler stays the same.
        AppButton(
            text = stringResource(if (selectedFace == 5) R.string.solve else R.string.next),
            modifier = Modifier.weight(1f),
            color = Color.DarkGray,
            shape = RectangleShape,
            trailingIcon = CameraInputComposables.rotatedBackArrowLambda,
            onClick = onClickNext
        )
    }
}
