/*
 * Wires the camera input screen. CameraInputViewModel's stateFlow drives a bottom sheet for
 * checking a face and the CameraScreen beneath it, while a FrameAnalyzer turns frames into colours
 * for the view model and a preview bitmap. Taps go through small action classes bound to the view
 * model. When the state carries a solution not yet consumed, it is cleared and marked consumed
 * before navigation, with the cube faces flattened into one string.
 */
package app.solver.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.update
import puzzle.model.PuzzleState
import tracking.EventTracker

object SolverComposables {
    /**
     * The camera input screen: asks for the camera permission when missing (back on refusal), then scans the six
     * faces; the verify sheet shows while showVerifyStateDialog, and a fresh solution opens the solver screen once.
     */
    @Composable
    fun cameraInputScreen(
        activity: AppCompatActivity,
        navController: NavHostController,
        navigateToSolverScreen: (String, String) -> Unit
    ) {
        // The first permission check is kept across recompositions; after that only the launcher's
        // result changes it.
        var granted by remember {
            mutableStateOf(ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
        }
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            // A refusal leaves the screen rather than leaving it empty.
            if (it) granted = true else navController.navigateUp()
        }
        // Keyed on Unit, the request runs once when the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { if (!granted) permissionLauncher.launch(Manifest.permission.CAMERA) }
        // Until the permission is granted nothing below is composed, so no view model or analyzer
        // is created.
        if (!granted) return

        val viewModel: CameraInputViewModel = viewModel { CameraInputViewModel(EventTracker()) }
        val state by viewModel.stateFlow.collectAsState()
        val scope = rememberCoroutineScope()
        // Keyed on viewModel, one analyzer serves each view model, and its bitmapFlow survives
        // recomposition.
        val analyzer = remember(viewModel) { FrameAnalyzer(viewModel::showColors) }
        val puzzleState = remember { mutableStateOf(PuzzleState()) }
        val progressing = remember { mutableStateOf(false) }
        // Copied on each composition so CameraScreen reads the current flag through the State
        // object it holds.
        progressing.value = state.progressing
        // confirmValueChange refuses a move to Hidden while showVerifyStateDialog is true. It
        // reads stateFlow.value rather than state, because the lambda is kept from the first
        // composition and state would be stale.
        val sheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.Hidden || !viewModel.stateFlow.value.showVerifyStateDialog },
            skipHalfExpanded = true
        )

        // deliver a fresh solution once, then mark it as consumed
        if (state.solution.isNotBlank() && !state.consumed) {
            // Writing the flow before navigating makes the next recomposition fail the check
            // above, so each solution navigates once.
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(solution = "", consumed = true)
            var stream = ""
            // Each sticker's Int is appended as its decimal text, face by face and row by row.
            for (face in viewModel.toCubeFaces(state.image)) for (row in face) for (sticker in row) stream += sticker
            navigateToSolverScreen(state.solution, stream)
        }

        // Keyed on the flag, so each change restarts the effect and moves the sheet to match.
        LaunchedEffect(state.showVerifyStateDialog) {
            if (state.showVerifyStateDialog) sheetState.show() else sheetState.hide()
        }
        ModalBottomSheetLayout(
            sheetContent = {
                VerifyState(
                    gridSize = 3,
                    image = state.updatedImage,
                    onClickCorrect = {
                        MarkCurrentFaceAction(viewModel)()
                        viewModel.stateFlow.update { it.copy(showVerifyStateDialog = false) }
                    },
                    onClickCancel = viewModel::clearCurrentFace,
                    onImageUpdate = ApplyColorsHandler(viewModel)
                )
            },
            sheetState = sheetState,
            sheetGesturesEnabled = false
        ) {
            CameraScreen(
                onClickUp = { navController.navigateUp() },
                faces = viewModel.toCubeFaces(state.image),
                onClickPrevious = PreviousFaceHandler(viewModel),
                onClickNext = { NextFaceHandler(viewModel, activity)(puzzleState.value) },
                state = state,
                scope = scope,
                sheetState = sheetState,
                onClickCapture = { CaptureToggleAction(viewModel)() },
                progressing = progressing,
                bitmapFlow = analyzer.bitmapFlow,
                onImageAvailable = analyzer,
                puzzleState = puzzleState
            )()
        }
    }
}
