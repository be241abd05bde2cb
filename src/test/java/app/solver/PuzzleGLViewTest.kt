/*
 * Checks that PuzzleGLView animates queued turns on Robolectric's paused main looper and reports
 * completion only once the animation ends. Two identical "R" updates must lead to a single applied
 * turn and a single callback. A whole-cube rotation followed by rotateToStart, then the inverse
 * turn R', must leave the model solved. The final layout and draw only check that rendering the
 * view completes without throwing.
 */
package app.solver

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.solver.cube.RotationAxis
import cube.Cube
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import puzzle.model.PuzzleState

@RunWith(RobolectricTestRunner::class)
class PuzzleGLViewTest {
    @Test
    fun eachNewTurnIsAnimatedOnceThenReported() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val puzzle = PuzzleState(0)
        val view = PuzzleGLView(activity, 0f, 0f, 0, puzzle)
        activity.setContentView(view)
        var done = 0
        view.update("R", { done++ }, 1f, false, 0f, 0f) {}
        view.update("R", { done++ }, 1f, false, 0f, 0f) {}
        // Neither callback has run yet, because the turn animates on posted frames that only run
        // when the looper advances.
        assertEquals(0, done)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Only one increment after both updates, so the repeated "R" was applied once and not
        // twice.
        assertEquals(1, done)
        // Faces are compared as nested lists, because IntArray equality compares identity, not
        // contents.
        assertEquals(Cube(3).move("R").faces.map { it.map(IntArray::toList) }, puzzle.cube.faces.map { it.map(IntArray::toList) })

        var rotated = 0
        puzzle.animateRotation(RotationAxis.Y, -90f) { puzzle.rotateToStart { rotated++ } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, rotated)
        view.update("R'", { done++ }, 1f, true, 0f, 0f) { done += 10 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Worked count: 1 from the first turn, plus 1 from this turn's callback, plus 10 from the
        // trailing lambda gives 12.
        assertEquals(12, done)
        assertTrue(puzzle.cube.isSolved())
        view.layout(0, 0, 200, 200)
        view.draw(Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)))
    }
}
