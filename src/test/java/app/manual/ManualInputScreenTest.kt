/*
 * Robolectric tests of the manual input screen, driven through its view model: painting a sticker,
 * paging between faces, solving a scrambled cube and rejecting an impossible one. The order-0 rule
 * registers ComponentActivity with the package manager so that the compose rule, which runs after
 * it, can launch it. The navigation callback given to the screen stores the moves and state string
 * it receives in navigated.
 */
package app.manual

import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsEnabled
import androidx.core.view.allViews
import androidx.compose.ui.test.click
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.compose.rememberNavController
import cube.Cube
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ManualInputScreenTest {
    // the app's manifest does not declare the compose test host activity
    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * The screen uses this view model instance, so tests can seed its state before start and read
     * it afterwards.
     */
    private val viewModel = ManualInputViewModel()
    private var navigated: Pair<String, String>? = null

    /**
     * Returns the first PuzzleFaceView in the window's view tree, or null if there is none.
     */
    private fun faceView() = compose.activity.window.decorView.allViews.filterIsInstance<PuzzleFaceView>().firstOrNull()

    private fun start() = compose.setContent {
        ManualInputScreen(viewModel, rememberNavController()) { moves, state -> navigated = moves to state }
    }

    @Test
    fun pickedColourPaintsTappedStickerAndFacesChange() {
        start()
        compose.onNodeWithText("Previous").assertIsNotEnabled()
        // Selects colour id 2 through the palette's color<id> tag.
        compose.onNodeWithTag("color2").performClick()
        // the face is 3x3 cells; tap the middle of row 1, column 2
        compose.onNodeWithTag("puzzleFace").performTouchInput { click(Offset(width * 5f / 6, height / 2f)) }
        compose.waitForIdle()
        // Face 0 starts as all 6s, and the tap at row 1, column 2 lands on index 1*3+2 = 5, which
        // is now 2.
        assertEquals(listOf(6, 6, 6, 6, 6, 2, 6, 6, 6), viewModel.state.value.image[0].toList())

        val firstView = faceView()
        compose.onNodeWithText("Next").performClick()
        assertEquals(1, viewModel.state.value.selectedFace)
        // the next face's new PuzzleState gets a view of its own
        compose.waitForIdle()
        assertNotSame(firstView, faceView())
        // On face 1, Previous is enabled and leads back to face 0.
        compose.onNodeWithText("Previous").assertIsEnabled().performClick()
        assertEquals(0, viewModel.state.value.selectedFace)
    }

    @Test
    fun solveOnSixthFaceOpensSolverWithMovesAndState() {
        // a scrambled cube in slot order, entered in the scan order F, R, B, L, U, D
        val slots = Cube(3).move("R U F' L2 D").faces
        // The index table maps scan position e to its slot: scan 0 (F) is slot 2 and scan 4 (U) is
        // slot 1. Each face is flattened row by row into 9 codes.
        val image = Array(6) { e -> slots[intArrayOf(2, 0, 5, 3, 1, 4)[e]].flatMap { it.toList() }.toIntArray() }
        // Starts the screen on the sixth face with all 54 stickers already set.
        viewModel.state.value = viewModel.state.value.copy(image = image, selectedFace = 5)
        start()
        compose.onNodeWithText("Solve").performClick()
        // The solve may take a while, so the test waits up to a minute for the callback.
        compose.waitUntil(60_000) { navigated != null }

        val (moves, state) = navigated!!
        // The state string must be the 54 codes in slot order, face by face and row-major,
        // matching how Cube stores its faces.
        assertEquals(slots.joinToString("") { f -> f.joinToString("") { it.joinToString("") } }, state)
        // The returned moves must solve a fresh cube loaded with the scrambled stickers.
        assertTrue(Cube(3).Faces(slots).move(moves).isSolved())
    }

    @Test
    fun impossibleCubeShowsToastAndStays() {
        // Only the face index changes; the image keeps the view model's starting values, which do
        // not form a valid cube.
        viewModel.state.value = viewModel.state.value.copy(selectedFace = 5)
        start()
        compose.onNodeWithText("Solve").performClick()
        // the toast is posted to the main looper, which the compose rule does not run here
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getLatestToast() != null }

        // The screen shows the error toast, never calls the navigation callback and stays on the
        // sixth face.
        assertEquals("Invalid scramble", ShadowToast.getTextOfLatestToast())
        assertNull(navigated)
        assertEquals(5, viewModel.state.value.selectedFace)
    }
}
