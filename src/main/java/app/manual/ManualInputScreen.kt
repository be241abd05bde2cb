/*
 * Builds a Compose screen for entering a six-face puzzle by hand: a view of all faces, an editable
 * image of the selected face, a colour picker and previous/next buttons. ManualInputScreen
 * collects ManualInputScreenState from ManualInputViewModel and hands its parts down to the
 * composables below. Colour picks write selectedColor straight into the view model's state, while
 * edits to a face go back through updateImage. The face navigation callbacks return a new face
 * index and PuzzleState, which are kept in remembered local state that drives PuzzleGrid. When an
 * unconsumed solution arrives, the screen marks it consumed and calls navigateToSolverScreen with
 * the solution and the faces flattened to a digit string.
 */
package app.manual

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import puzzle.model.PuzzleState
import app.theme.DividerColor
import com.taltator.puzzlesolver.rcs.R
import palette.ColorPalette
import puzzle.buttons.AppButton
import puzzle.ui.ClickUpButton
import puzzle.ui.PaletteGrid
import puzzle.ui.puzzleFace

/**
 * Shows a label above a colour palette; whatever index ColorPalette reports is passed straight to
 * onSelect.
 */
@Composable
fun ColorPicker(modifier: Modifier, onSelect: (Int) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(id = R.string.pick_a_color), style = MaterialTheme.typography.button)
        ColorPalette(PaletteGrid(3), onValueChanged = onSelect)
    }
}

@Composable
fun ManualInputScreen(
    viewModel: ManualInputViewModel = viewModel(),
    navController: NavController,
    navigateToSolverScreen: (String, String) -> Unit
)  {
    val state: ManualInputScreenState by viewModel.state.collectAsState()

    val context: Context = LocalContext.current

    // Kept across recompositions and replaced only by the previousFace and nextFace callbacks
    // below; a new PuzzleState makes PuzzleGrid build a new view.
    var puzzle: PuzzleState by remember {mutableStateOf(PuzzleState())}
    // Face index highlighted in PuzzleGrid; it is separate from state.selectedFace, which picks
    // the editable face and drives the buttons.
    var face: Int by remember {mutableStateOf(0)}

    val solution: String = state.solution
    val image: Array<IntArray> = state.image

    // deliver a fresh solution once, then mark it as consumed
    if (solution.isNotBlank() && !state.consumed) {
        // Setting consumed to true before navigating stops the next recomposition from sending the
        // same solution again.
        viewModel.state.value = viewModel.state.value.copy(solution = "", consumed = true)
        // state is the value collected for this composition, so it still carries the solution that
        // was just cleared in the view model.
        val solved = state.solution
        val faces = viewModel.toFaces(viewModel.state.value.image)
        // flatten every face into one digit string
        var stream = ""
        // Needs toFaces to return at least six faces; each sticker value is appended as decimal
        // text, face by face and row by row, so rows [0,1,2], [3,4,5], [6,6,6] add "012345666".
        for (f in 0..< 6) {
            val faceArr: Array<IntArray> = faces[f]
            for (j in faceArr.indices) {
                val row = faceArr[j]
                for (k in row.indices) stream += row[k]
            }
        }
        navigateToSolverScreen(solved, stream)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            PuzzleGrid(
                modifier = Modifier.weight(1f),
                puzzle = puzzle,
                faces = viewModel.toFaces(image),
                selected = face
            )
            Divider(modifier = Modifier.fillMaxWidth(), color = DividerColor, thickness = 1.dp)
            PuzzleImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(Color.DarkGray),
                image = image[state.selectedFace],
                onImageUpdate = viewModel::updateImage,
                colorIndex = state.selectedColor
            )
            Divider(modifier = Modifier.fillMaxWidth(), color = DividerColor, thickness = 1.dp)
            ColorPicker(
                modifier = Modifier
                    .background(Color.DarkGray)
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                onSelect = {n -> viewModel.state.value = viewModel.state.value.copy(selectedColor = n)}
            )
            Divider(modifier = Modifier.fillMaxWidth(), color = DividerColor, thickness = 1.dp)
            // Both navigation calls report their result through a callback instead of returning
            // it, and only nextFace also needs the Context.
            NavButtons(
                onClickPrevious = {
                    viewModel.previousFace { newFace, newPuzzle ->
                        face = newFace
                        puzzle = newPuzzle
                    }
                },
                onClickNext = {
                    viewModel.nextFace(context) { newFace, newPuzzle ->
                        face = newFace
                        puzzle = newPuzzle
                    }
                },
                progressing = state.progressing,
                selectedFace = state.selectedFace
            )
        }
        // Placed after the Column inside the Box, so it is drawn over the top of the screen
        // content; it only navigates up.
        ClickUpButton(
            modifier = Modifier.padding(top = 24.dp),
            onClick = {navController.navigateUp()},
        )
    }
}

@Composable
fun NavButtons(
    onClickPrevious: () -> Unit,
    onClickNext: () -> Unit,
    progressing: Boolean,
    selectedFace: Int
) {
    // The 0.5dp inner paddings leave a 1dp gap that shows the row's background between the
    // buttons. Previous is disabled on face 0, while next is never disabled and turns into a
    // primary-coloured solve button on face 5.
    Row(modifier = Modifier.background(Color(0xFF2A2A2A))) {
        AppButton(
            text = stringResource(id = R.string.previous),
            modifier = Modifier
                .padding(end = 0.5.dp)
                .weight(1f),
            enabled = selectedFace != 0,
            color = Color.DarkGray,
            shape = RectangleShape,
            leadingIcon = { Icon(Icons.Filled.ArrowBack, contentDescription = null) },
            onClick = onClickPrevious,
        )
        Box(
            modifier = Modifier
                .padding(start = 0.5.dp)
                .weight(1f)
        ) {
            val text = if (selectedFace == 5) stringResource(id = R.string.solve) else stringResource(id = R.string.next)
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = text,
                color = if (selectedFace == 5) MaterialTheme.colors.primary else Color.DarkGray,
                shape = RectangleShape,
                trailingIcon = { Icon(Icons.Filled.ArrowForward, contentDescription = null) },
                onClick = onClickNext,
            )
            // The spinner is centred over the next button while progressing, and the button
            // underneath stays clickable.
            if (progressing) CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                color = Color.LightGray
            )
        }
    }
}

@Composable
fun PuzzleImage(modifier: Modifier = Modifier, image: IntArray, onImageUpdate: (IntArray) -> Unit, colorIndex: Int) {
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        // The face is 200dp wide when more than 232dp is available, and otherwise 32dp narrower
        // than the available width, so 180dp of width gives 148dp; at density 2 that is 296px,
        // giving a half size of 148px.
        val imageSize = if (maxWidth.value > 232) 200.dp else maxWidth-32.dp
        val imageSizeHalf: Float = with(LocalDensity.current) { imageSize.toPx() } / 2f
        puzzleFace(
            PaletteGrid(3, 3, Size(imageSizeHalf, imageSizeHalf), 3),
            color = colorIndex,
            image = image,
            onImageUpdate = onImageUpdate
        )
    }
}

@Composable
fun PuzzleGrid(modifier: Modifier, puzzle: PuzzleState, faces: Array<Array<IntArray>>, selected: Int) {
    val canvasColor = Color.DarkGray.toArgb()
    // bound is a plain local that is not remembered, so it starts as false on each recomposition
    // of PuzzleGrid; within one update lambda it lets bind run only on the first call.
    var bound = false
    // The factory is rebuilt only when puzzle changes; key makes a new PuzzleState from previous
    // or next create a fresh view.
    val factory = remember(puzzle) { { ctx: Context ->
        PuzzleFaceView(ctx, canvasColor, puzzle)
    }}
    key(puzzle) { AndroidView(
        factory = factory,
        modifier = modifier,
        update = { view ->
            if (!bound) {
                view.bind(faces, selected)
                bound = true
            }
        }
    ) }
}
