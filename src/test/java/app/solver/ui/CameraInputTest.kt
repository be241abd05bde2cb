/*
 * Tests the camera input screen under Robolectric without a camera. Synthetic YUV frames are fed
 * straight into FrameAnalyzer, whose callback is the view model's showColors. The screen state is
 * read back from the view model's StateFlow. The verify sheet, palette correction, capture
 * toggling, face navigation and solving are driven through Compose nodes found by tag or text, and
 * the solver's result is caught by the navigation callback. A second class checks that the route
 * from MainActivity asks for the camera permission before showing the camera screen.
 */
package app.solver.ui

import android.Manifest
import android.graphics.ImageFormat
import android.media.Image
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import app.camera.CameraState
import com.taltator.puzzlesolver.MainActivity
import cube.Cube
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tracking.EventTracker
import java.nio.ByteBuffer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraInputTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Assigned inside composition by viewModel(), so it is available only after start() has run.
     */
    private lateinit var viewModel: CameraInputViewModel
    /**
     * Set by the screen's navigation callback to the pair of moves and state digits; null means
     * the screen never navigated.
     */
    private var navigated: Pair<String, String>? = null
    private val state get() = viewModel.stateFlow.value

    // the camera's scan order of a cube's face slots, each face flattened row by row
    private fun scan(slots: Array<Array<IntArray>>) =
        Array(6) { e -> slots[intArrayOf(2, 0, 5, 3, 1, 4)[e]].flatMap { it.toList() }.toIntArray() }

    private fun start() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The permission is granted before setContent, so the screen sees it from its first
        // composition.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.setContent {
            viewModel = viewModel { CameraInputViewModel(EventTracker()) }
            SolverComposables.cameraInputScreen(activity, rememberNavController()) { m, s -> navigated = m to s }
        }
        compose.waitForIdle()
    }

    /**
     * A plane backed by an array: a pixel stride of 1 means samples are packed, and the row stride
     * is the number of bytes per row.
     */
    private class Plane(private val data: ByteArray, private val stride: Int) : Image.Plane() {
        override fun getRowStride() = stride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(data)
    }

    /** A 60x60 sensor frame whose upright (turned 90 degrees) centre grid shows the colour codes in [face]. */
    private class Frame(face: IntArray) : Image() {
        private val rgb = arrayOf(
            intArrayOf(0, 155, 72), intArrayOf(200, 20, 30), intArrayOf(0, 70, 200),
            intArrayOf(255, 120, 0), intArrayOf(240, 240, 240), intArrayOf(250, 220, 0)
        )
        private val y = ByteArray(3600)
        private val u = ByteArray(900)
        private val v = ByteArray(900)

        init {
            // The loop covers the 30x30 chroma grid. Each cell writes one U and one V sample and a
            // 2x2 block of luma, matching 4:2:0 subsampling.
            for (row in 0 until 30) for (col in 0 until 30) {
                // sensor (col, row) is upright (29 - row, col); the grid's cells are 6 px from 6 to 24
                val c = rgb[face[((col - 6) / 6).coerceIn(0, 2) * 3 + ((23 - row) / 6).coerceIn(0, 2)]]
                // BT.601 luma weights.
                val lum = 0.299 * c[0] + 0.587 * c[1] + 0.114 * c[2]
                // k/2 picks the luma row offset and k%2 the column offset. For example, row 1 and
                // col 2 write indices 124, 125, 184 and 185.
                for (k in 0 until 4) y[(2 * row + k / 2) * 60 + 2 * col + k % 2] = lum.toInt().toByte()
                // toByte keeps the low 8 bits, so values from 128 to 255 are stored with the same
                // unsigned bit pattern.
                u[row * 30 + col] = (128 + 0.564 * (c[2] - lum)).toInt().toByte()
                v[row * 30 + col] = (128 + 0.713 * (c[0] - lum)).toInt().toByte()
            }
        }

        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = 60
        override fun getHeight() = 60
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        /**
         * Planes are ordered Y, U, V, with row strides of 60 for luma and 30 for each chroma
         * plane.
         */
        override fun getPlanes(): Array<Image.Plane> = arrayOf(Plane(y, 60), Plane(u, 30), Plane(v, 30))
        override fun close() {}
    }

    /**
     * Nine colour codes row by row; the pattern has no symmetry, so a rotated or mirrored read
     * would fail the equality checks.
     */
    private val face = intArrayOf(0, 1, 2, 3, 4, 5, 1, 0, 3)

    @Test
    fun frameSetsFaceColoursAndVerifySheetCorrectsOrCancels() {
        start()
        val analyzer = FrameAnalyzer(viewModel::showColors)
        // A rotation of 90 degrees tells the analyzer that the frame is sideways; the colours land
        // on the selected face, face 0.
        analyzer(Frame(face), 90)
        assertEquals(face.toList(), state.image[0].toList())
        // The preview bitmap is 30 pixels wide for a 60-pixel-wide frame.
        assertEquals(30, analyzer.bitmapFlow.value!!.first.width)

        compose.onNodeWithTag("capture").performClick()
        compose.onNodeWithText("Verify state").assertIsDisplayed()
        // Capture opens the verify sheet with updatedImage holding the colours read from the
        // frame.
        assertEquals(face.toList(), state.updatedImage.toList())
        // the palette corrects the first sticker to blue
        compose.onNodeWithTag("color2").performClick()
        // Clicking at one sixth of the width and height hits the centre of the top-left cell of
        // the 3x3 face.
        compose.onNodeWithTag("puzzleFace").performTouchInput { click(Offset(width / 6f, height / 6f)) }
        compose.waitForIdle()
        compose.onNodeWithText("Correct").performClick()
        compose.waitForIdle()
        // Only the first sticker changes to 2; Correct also marks the face captured and closes the
        // sheet.
        assertEquals(listOf(2) + face.drop(1), state.image[0].toList())
        assertTrue(state.captured[0])
        assertFalse(state.showVerifyStateDialog)
        // a captured face ignores frames; capture again un-captures it, then cancel clears it
        analyzer(Frame(IntArray(9) { 5 }), 90)
        // The sticker is still 2, so the all-5 frame was ignored.
        assertEquals(2, state.image[0][0])
        compose.onNodeWithTag("capture").performClick()
        assertFalse(state.captured[0])
        analyzer(Frame(face), 90)
        compose.onNodeWithTag("capture").performClick()
        compose.onNodeWithText("Cancel").performClick()
        compose.waitForIdle()
        // After un-capturing, a fresh frame is read, capture reopens the sheet, and Cancel fills
        // the face with code 6.
        assertEquals(List(9) { 6 }, state.image[0].toList())
        assertFalse(state.showVerifyStateDialog)
    }

    @Test
    fun nextAndPreviousTurnTheCubeAndMoveTheFace() {
        start()
        compose.onNodeWithText("Next").performClick()
        assertEquals(1, state.selectedFace)
        // Next selects face 1 and sets turning, which clears once the animation finishes within 5
        // seconds of looper time.
        assertTrue(state.turning)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(state.turning)
        compose.onNodeWithText("Previous").performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, state.selectedFace)
        assertFalse(state.turning)
    }

    @Test
    fun sixthFaceSolvesAndOpensSolverWithMovesAndState() {
        start()
        val slots = Cube(3).move("R U F' L2 D").faces
        // Loads all six faces directly, selects the last face and marks every face captured, so
        // the Solve button is offered.
        viewModel.stateFlow.value = state.copy(image = scan(slots), selectedFace = 5, captured = Array(6) { true })
        compose.onNodeWithText("Solve").performClick()
        assertTrue(state.progressing)
        // Solving finishes off the main thread; waitUntil polls Compose for up to 60 seconds.
        compose.waitUntil(60_000) { navigated != null }

        val (moves, digits) = navigated!!
        // The state passed on matches the slots in cube face order, so the scan order has been
        // mapped back.
        assertEquals(slots.joinToString("") { f -> f.joinToString("") { it.joinToString("") } }, digits)
        // Applying the returned moves to that state solves the cube.
        assertTrue(Cube(3).Faces(slots).move(moves).isSolved())
        assertFalse(state.progressing)
    }

    @Test
    fun solvedCubeOpensNothingAndImpossibleCubeShowsToast() {
        start()
        // A solved cube read in scan order: solving must end with no toast and no navigation.
        viewModel.stateFlow.value = state.copy(image = scan(Cube(3).faces), selectedFace = 5)
        compose.onNodeWithText("Solve").performClick()
        compose.waitUntil(60_000) { !state.progressing }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getLatestToast())
        assertNull(navigated)

        // Six faces of code 6 do not form a valid cube.
        viewModel.stateFlow.value = state.copy(image = Array(6) { IntArray(9) { 6 } })
        compose.onNodeWithText("Solve").performClick()
        // the toast is posted to the main looper from the solver's thread
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getLatestToast() != null }

        assertEquals("Invalid scramble", ShadowToast.getTextOfLatestToast())
        assertNull(navigated)
        // Waits for progressing to reset before the test ends.
        compose.waitUntil(5_000) { !state.progressing }
    }
}

@RunWith(RobolectricTestRunner::class)
class CameraRouteTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun cameraInputAsksPermissionThenShowsCameraScreen() {
        // Forced to Available because Robolectric reports no camera.
        rule.activity.cameraState.value = CameraState.Available
        rule.onNodeWithText("Camera input").performClick()
        rule.waitForIdle()
        val asked = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric shows no permission dialog, so the test grants the permission and delivers a
        // result of 0, PERMISSION_GRANTED, itself.
        rule.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        rule.onNodeWithText("Next").assertIsDisplayed()
    }
}
