/*
 * Plays back a cube solution one move at a time. SolverScreen builds a PuzzleState once from a
 * colour string read face by face, watches the SolverViewModel state, and works out from the
 * current index and direction the single turn string to animate. PuzzleView passes that turn,
 * along with zoom, pan and recenter settings, to a PuzzleGLView, which reports finished turns and
 * recenters back through view model callbacks. NavButtons, SpeedSlider and ZoomPanSlider send
 * next, previous, speed and zoom changes to the same view model. The speed is turned into the
 * puzzle's animation delay on every recomposition, and reaching the last move launches the review
 * flow.
 */
package app.solver

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.theme.DividerColor
import app.collections.CharCodes
import cube.Cube
import puzzle.buttons.AppButton
import puzzle.dividers.Separator
import puzzle.model.PuzzleState
import puzzle.ui.ClickUpButton
import puzzle.ui.ZoomPanSlider
import com.taltator.puzzlesolver.rcs.R
import com.zipoapps.premiumhelper.PremiumHelper

/**
 * Label and slider share one row: the slider fills whatever width the text leaves. It uses
 * Slider's default 0..1 range, which SolverScreen maps to an animation delay.
 */
@Composable
fun SpeedSlider(
  value: Float,
  onValueChange: (Float) -> Unit,
) {
  Row(modifier = Modifier
    .padding(start = 16.dp, end = 16.dp)
    .fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically) {
    Text(stringResource(R.string.speed), style = MaterialTheme.typography.body1)
    Slider(value, onValueChange, modifier = Modifier.fillMaxWidth())
  }
}

/**
 * Before the first move (index < 0) this shows only a Start button; after that it shows previous,
 * the current move and next. Every click checks enabled first, so when enabled is false the
 * buttons still show but do nothing.
 */
@Composable
fun NavButtons(
  modifier: Modifier,
  state: SolverState,
  enabled: Boolean,
  onClickNext: () -> Unit,
  onClickPrevious: () -> Unit,
) {
  val index = state.index

  if (index < 0) {
    AppButton(
      modifier = Modifier
        .fillMaxWidth()
        .height(50.dp)
        .wrapContentHeight(),
      text = stringResource(R.string.start),
      shape = RoundedCornerShape(32),
      onClick = { if (enabled) onClickNext() }
    )
  } else {
    // Weights of 1 : 0.5 : 1 give the move label a fifth of the row width.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
      AppButton(
        text = stringResource(R.string.previous),
        modifier = Modifier.weight(1f),
        enabled = index >= 0,
        color = Color.White,
        leadingIcon = { Icon(Icons.Default.KeyboardArrowLeft, contentDescription = null) },
        onClick = { if (enabled) onClickPrevious() }
      )

      // The current move is always shown left to right
      CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // This branch runs only when index >= 0, and reading moves[index] needs index to also be
        // below moves.size.
        Text(
          text = state.moves[state.index],
          modifier = Modifier
            .weight(0.5f)
            .height(50.dp)
            .background(MaterialTheme.colors.secondary, RectangleShape)
            .wrapContentHeight(),
          color = Color.Black,
          fontSize = 20.sp,
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center
        )
      }
      // Next greys out on the last move, where index == moves.size - 1; with 8 moves it is
      // disabled at index 7.
      AppButton(
        text = stringResource(R.string.next),
        modifier = Modifier.weight(1f),
        enabled = index < state.moves.size - 1,
        color = Color.White,
        trailingIcon = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
        onClick = { if (enabled) onClickNext() }
      )
    }
  }
}

/**
 * factory runs only when the GL view is created, so the pan values and puzzle given there are
 * fixed at creation. update runs on each recomposition and passes the current turn string (empty
 * when no turn is due), zoom, pan and topView flag, together with the completion callbacks.
 */
@Composable
fun PuzzleView(
  modifier: Modifier,
  puzzle: PuzzleState,
  turn: String,
  zoomLevel: Float,
  panX: Float,
  panY: Float,
  topView: Boolean,
  onRecentComplete: () -> Unit,
  onTurnComplete: () -> Unit,
) {
  val backgroundColor = Color.White.toArgb()
  AndroidView(
    factory = {
      PuzzleGLView(
        it,
        panX,
        panY,
        backgroundColor,
        puzzle
      )
    },
    modifier = modifier,
    update = {
      it.update(
        turn,
        onTurnComplete,
        zoomLevel,
        topView,
        panX,
        panY,
        onRecentComplete
      )
    }
  )
}

/**
 * The defaults give an 8-move sample solution and a 54-character state: six faces of nine
 * characters for size 3.
 */
@Composable
fun SolverScreen(
  activity: Activity,
  viewModel: SolverViewModel = viewModel(),
  navController: NavController,
  solution: String = "R L U R' F U R L",
  cubeState: String = "000000000111111111222222222333333333444444444555555555",
  size: Int = 3,
) {
  val state = viewModel.state.collectAsState()
  val value = state.value
  // Kept across recompositions, so the cube is built from cubeState and size only once, on first
  // composition.
  val puzzle = remember {
    val puzzleState = PuzzleState(0)
    // One colour code per face, row and column, read face by face from the string
    val faces = Array(6) { Array(size) { IntArray(size) { 6 } } }
    for (face in 0 until 6) {
      for (row in 0 until size) {
        for (col in 0 until size) {
          // The character index is face·size² + row·size + col, so the string holds face 0 first,
          // row by row. For size 3, face 1, row 2, col 0 reads character 9 + 6 + 0 = 15. The
          // string needs at least 6·size² characters.
          faces[face][row][col] = CharCodes.toCode(cubeState[row * size + face * size * size + col])
        }
      }
    }
    puzzleState.cube = Cube(size).Faces(faces)
    mutableStateOf(puzzleState)
  }

  // A higher speed gives a shorter delay between animation steps
  val delay: Number = if (value.speed > 0.98) 1 else (1.0f - value.speed) * 20L
  // For example, speed 0.5 gives (1 − 0.5)·20 = 10, and speed 0 gives 20. Speed 0.96 gives 0.8,
  // which toLong truncates to 0 and the floor lifts to 1. This is written to the config on every
  // recomposition, so slider changes reach the puzzle directly.
  puzzle.value.config.delay = delay.toLong().coerceAtLeast(1)

  // Keyed on Unit, so the solution goes to the view model once when the screen enters composition,
  // not on every recomposition.
  LaunchedEffect(Unit) {
    viewModel.setSolution(solution)
  }

  BackHandler {
    navController.popBackStack()
  }

  // Runs again whenever index changes and fires on the last move. Excluding −1 keeps an empty move
  // list (size − 1 = −1) from firing at the start. The cast throws if the activity is not an
  // AppCompatActivity.
  LaunchedEffect(value.index) {
    if (value.index != -1 && value.index >= value.moves.size - 1) {
      PremiumHelper.getInstance().launchReviewFlow(activity as AppCompatActivity)
    }
  }

  Box {
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
      ClickUpButton.showButton(Modifier.padding(top = 24.dp)) {
        navController.navigateUp()
      }

      // Move to animate next; when going back the following move is undone by inverting it
      var turn = ""
      val current = viewModel.state
      // No turn is sent once the current turn is complete. Nothing is sent either at index −1 when going
      // forward, that is, before the start.
      if ((current.value.index < 0 && !current.value.forward || current.value.index >= 0) && !current.value.complete) {
        // Stepping back to index i undoes the move after it, moves[i + 1]. Going forward animates
        // moves[index] itself.
        turn = current.value.moves[if (!current.value.forward) current.value.index + 1 else current.value.index]
        // The inverse is built from the text: "R'" becomes "R", "R" becomes "R'", and half turns
        // such as "R2" are their own inverse, so they stay unchanged.
        if (!current.value.forward) {
          if (turn.contains("'")) {
            turn = turn.replace("'", "")
          } else if (!turn.contains("2")) {
            turn += "'"
          }
        }
      }

      PuzzleView(
        modifier = Modifier.fillMaxSize().weight(1f),
        puzzle = puzzle.value,
        turn = turn,
        zoomLevel = value.zoomLevel,
        panX = value.panX,
        panY = value.panY,
        topView = value.recenter,
        onRecentComplete = viewModel::onCompleteRecenter,
        onTurnComplete = viewModel::onTurnComplete
      )
      Separator(DividerColor, 1.dp)
      SpeedSlider(value.speed, viewModel::setSpeed)
      Separator(DividerColor, 1.dp)
      // value.complete is passed in as enabled, so next and previous clicks are ignored while
      // complete is false.
      NavButtons(
        Modifier.fillMaxWidth(), value, value.complete, viewModel::next,
        viewModel::previous
      )
    }
    // It is placed after the Column inside the Box, so it draws over the puzzle at the top right.
    ZoomPanSlider(
      Modifier
        .padding(top = 104.dp, end = 16.dp)
        .wrapContentSize()
        .align(Alignment.TopEnd),
      value.zoomLevel, viewModel::zoomStart, viewModel::zoom
    )
  }
}
