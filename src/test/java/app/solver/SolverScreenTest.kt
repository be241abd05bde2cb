/*
 * Drives SolverScreen inside a two-route NavHost on a plain AppCompatActivity. Native graphics
 * mode lets PuzzleGLView really render into bitmaps. The helpers open the screen with an optional
 * move list and a cube state as a digit string. They then settle by alternately idling the main
 * looper, where animations run, and Compose, where the UI updates. The tests walk the Start, Next
 * and Previous flow against the cube model and count review dialogs. They also probe speed, zoom,
 * drag and recenter through the view model and by comparing pixels.
 */
package app.solver

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.view.allViews
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import cube.Cube
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SolverScreenTest {
  @get:Rule
  val compose = createEmptyComposeRule()

  private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

  private val viewModel = SolverViewModel()
  private lateinit var nav: NavHostController

  /**
   * A null moves argument selects SolverScreen's overload with its own defaults; state is a string
   * in the format that digits() produces.
   */
  private fun open(moves: String? = null, state: String = "") {
    activity.setContent {
      nav = rememberNavController()
      NavHost(nav, "home") {
        composable("home") { Text("home") }
        composable("solver") {
          if (moves == null) SolverScreen(activity, viewModel, nav)
          else SolverScreen(activity, viewModel, nav, moves, state)
        }
      }
    }
    // nav is assigned during composition, so this call relies on setContent having already
    // composed the graph.
    nav.navigate("solver")
    settle()
  }

  /**
   * Three rounds let a finished animation trigger recomposition that posts more looper work, and
   * the reverse. Each round advances looper time by 2 seconds.
   */
  private fun settle() = repeat(3) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    compose.waitForIdle()
  }

  private fun click(text: String) {
    compose.onNodeWithText(text).performClick()
    settle()
  }

  /**
   * The GL view lives inside the Compose hierarchy, so it is found by walking the window's view
   * tree. The result is null when the solver screen is not shown.
   */
  private fun view(): PuzzleGLView? = activity.window.decorView.allViews.filterIsInstance<PuzzleGLView>().firstOrNull()

  private fun puzzle() = view()!!.puzzle

  private fun faces(cube: Cube = puzzle().cube) = cube.faces.map { f -> f.map { it.toList() } }

  /**
   * Concatenates each face row by row and each sticker as its decimal code, giving the state
   * string SolverScreen accepts.
   */
  private fun digits(cube: Cube) = cube.faces.joinToString("") { f -> f.joinToString("") { it.joinToString("") } }

  @Test
  fun stepsFromGivenStateToSolvedAndAsksForReviewOnce() {
    val scrambled = Cube(3).move("F U2 R'")
    // The moves undo the scramble: F U2 R' is reversed by R U2 F'.
    open("R U2 F'", digits(scrambled))
    assertEquals(faces(scrambled), faces())

    click("Start")
    compose.onNodeWithText("R").assertExists()
    click("Next")
    compose.onNodeWithText("U2").assertExists()
    // No review dialog appears before the cube is solved.
    assertEquals(0, ShadowDialog.getShownDialogs().size)
    click("Next")
    compose.onNodeWithText("F'").assertExists()
    assertTrue(puzzle().cube.isSolved())
    // Exactly one dialog appears once the last move solves the cube.
    assertEquals(1, ShadowDialog.getShownDialogs().size)

    viewModel.setSpeed(0.2f)
    settle()
    // The speed change recomposes the screen, but the count stays at 1, so the review is requested
    // only once.
    assertEquals(1, ShadowDialog.getShownDialogs().size)
  }

  @Test
  fun previousUndoesEachMoveHalfTurnsToo() {
    open("R U2", digits(Cube(3)))
    click("Start")
    click("Next")
    // Previous undoes U2 even though it is a half turn, leaving only R applied.
    click("Previous")
    assertEquals(faces(Cube(3).move("R")), faces())
    compose.onNodeWithText("R").assertExists()
    click("Next")
    assertEquals(faces(Cube(3).move("R U2")), faces())
    click("Previous")
    click("Previous")
    assertTrue(puzzle().cube.isSolved())
    // Undoing R as well returns to the state before the first step, where the Start button is
    // shown again.
    compose.onNodeWithText("Start").assertExists()
  }

  @Test
  fun speedSetsTurnDelayZoomAndRecenterChangeTheView() {
    open()
    // onNode needs exactly one match, so this relies on the speed slider being the only node that
    // exposes SetProgress.
    val slider = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
    val delays = listOf(0f, 0.97f, 1f).map { speed ->
      slider.performSemanticsAction(SemanticsActions.SetProgress) { it(speed) }
      settle()
      puzzle().config.delay
    }
    // Speed 0 gives a 20 ms turn delay; both 0.97 and 1 give 1 ms.
    assertEquals(listOf(20L, 1L, 1L), delays)

    click("+")
    // After one "+" click the zoom level is 0.6.
    assertEquals(0.6f, viewModel.state.value.zoomLevel, 0.001f)

    val gl = view()!!
    // Each call renders the current GL frame into a new bitmap so that frames can be compared
    // pixel by pixel.
    fun shot() = Bitmap.createBitmap(gl.width, gl.height, Bitmap.Config.ARGB_8888).also { gl.draw(Canvas(it)) }
    val before = shot()
    val t = SystemClock.uptimeMillis()
    gl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    gl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 90f, 60f, 0))
    // A down event followed by a move drags the cube, so the frame must differ from the one before
    // the drag.
    assertFalse(shot().sameAs(before))
    // the recenter icon sits above "+" on the zoom slider
    val clickable = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
    // indexOfFirst returns -1 when no "+" node exists, and the following index of -2 would then
    // fail the test.
    val plus = clickable.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "+" }
    compose.onAllNodes(hasClickAction())[plus - 1].performClick()
    settle()
    // Recenter restores exactly the frame from before the drag, then clears the recenter flag.
    assertTrue(shot().sameAs(before))
    assertFalse(viewModel.state.value.recenter)

    repeat(6) { click("-") }
    // Six "-" clicks starting from 0.6 end at a zoom level of 0.
    assertEquals(0f, viewModel.state.value.zoomLevel, 0.001f)
    // At zoom 0 the centre pixel is still not white, so the cube is still drawn.
    assertTrue(shot().getPixel(gl.width / 2, gl.height / 2) != Color.WHITE)
  }

  @Test
  fun upButtonAndBackLeaveTheScreen() {
    open()
    // The first clickable node is the up button, which pops back to the home route.
    compose.onAllNodes(hasClickAction())[0].performClick()
    settle()
    compose.onNodeWithText("home").assertExists()
    nav.navigate("solver")
    settle()
    // The system back dispatcher pops the solver route as well.
    activity.onBackPressedDispatcher.onBackPressed()
    settle()
    compose.onNodeWithText("home").assertExists()
  }

  @Test
  fun testRouteDefaultsShowTheDefaultScrambleOnASolvedCube() {
    open()
    assertTrue(puzzle().cube.isSolved())
    click("Start")
    compose.onNodeWithText("R").assertExists()
    assertEquals(faces(Cube(3).move("R")), faces())
    assertEquals("R L U R' F U R L".split(" "), viewModel.state.value.moves)
  }
}
