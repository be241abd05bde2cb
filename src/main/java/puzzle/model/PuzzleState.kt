/*
 * Holds a Cube and the 3x3 row-major matrices used to draw it, and animates face turns and
 * whole-cube rotations by reposting one Runnable on the attached view. Each whole-cube rotation is
 * pushed onto a stack so that rotateToStart can play the latest one backwards. Once either call
 * has run, showFace stops moving the cube. While a frame is in progress, draw reads the
 * intermediate pose from partial or from turnFace and turnAngle. At the end, the final orientation
 * or cube.move is committed before onDone runs.
 */
package puzzle.model

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import androidx.compose.ui.graphics.toArgb
import app.solver.cube.RotationAxis
import cube.Cube
import puzzle.ui.PaletteGrid
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The cube shown by PuzzleFaceView and PuzzleGLView: its stickers, its whole-cube orientation and the turn being
 * animated. Animations step by posts on the attached view every config.delay ms; without an attached view they end at once.
 */
class PuzzleState(val id: Int = 0) {
    /**
     * Milliseconds between frames; the first frame also waits this long.
     */
    class Config(var delay: Long = 10L)

    var cube: Cube = Cube(3)
    val config = Config()
    /**
     * animate reads this on every call, so swapping views affects only animations started later.
     */
    var view: View? = null

    /**
     * Settled whole-cube orientation, replaced each time a rotation finishes.
     */
    private var orientation = IDENTITY
    /**
     * Partial rotation of the running whole-cube animation, applied after orientation in draw;
     * null when no rotation is running.
     */
    private var partial: FloatArray? = null
    private val rotations = ArrayList<Pair<RotationAxis, Float>>()
    /**
     * Set by the first rotation call and never cleared, so showFace does nothing from then on.
     */
    private var driven = false
    /**
     * Index into Cube.FACE_LETTERS of the layer being turned; -1 means no turn is animating, and
     * turnAngle is then ignored.
     */
    private var turnFace = -1
    private var turnAngle = 0f

    fun animateRotation(axis: RotationAxis, angle: Float, onDone: () -> Unit) {
        driven = true
        rotations.add(axis to angle)
        rotate(axis, angle, onDone)
    }

    /** Turns the whole cube back to where the last rotation started (the camera steps back one face per call). */
    fun rotateToStart(onDone: () -> Unit) {
        driven = true
        // With nothing recorded, onDone runs at once and nothing moves; otherwise the latest
        // rotation is replayed with its angle negated.
        val last = rotations.removeLastOrNull() ?: return onDone()
        rotate(last.first, -last.second, onDone)
    }

    /** Shows the scanned face [face] (scan order F, R, B, L, U, D) toward the viewer, unless rotations drive the cube. */
    fun showFace(face: Int) {
        if (driven) return
        // Faces 0 to 3 lie around the Y axis, so face k is brought to the front by -90k degrees
        // about Y (face 2 needs -180). Face 4 tips the cube +90 degrees about X and face 5 tips it
        // -90.
        orientation = when (face) {
            in 0..3 -> rotation(RotationAxis.Y, -90f * face)
            4 -> rotation(RotationAxis.X, 90f)
            else -> rotation(RotationAxis.X, -90f)
        }
    }

    /** Animates one move such as "R'", then applies it to the cube. */
    fun animateTurn(move: String, onDone: () -> Unit) {
        val face = Cube.FACE_LETTERS.indexOf(move[0])
        // A clockwise turn seen from the face is negative about its outward normal: R is -90, R'
        // is +90 and R2 is -180.
        val target = if (move.endsWith("2")) -180f else if (move.endsWith("'")) 90f else -90f
        // The cube's stickers stay untouched while frames run and only the drawn layer rotates;
        // the move is applied in the end block.
        animate(target, { turnFace = face; turnAngle = it }) {
            // turnFace is cleared before the move, so the next draw shows the moved stickers with
            // no extra layer rotation.
            turnFace = -1
            cube.move(move)
            onDone()
        }
    }

    private fun rotate(axis: RotationAxis, angle: Float, onDone: () -> Unit) =
        animate(angle, { partial = rotation(axis, it) }) {
            partial = null
            // The finished rotation is multiplied on the left, so it acts after the existing
            // orientation, in screen axes.
            orientation = multiply(rotation(axis, angle), orientation)
            onDone()
        }

    private fun animate(angle: Float, step: (Float) -> Unit, end: () -> Unit) {
        val view = view
        // With no view attached to a window, nothing is posted: end runs synchronously and the
        // final state is in place at once.
        if (view == null || !view.isAttachedToWindow) return end()
        // One frame per 9 degrees, at least one: 90 degrees gives 10 frames, 180 gives 20 and 5
        // gives 1.
        val steps = (Math.abs(angle) / STEP_DEGREES).toInt().coerceAtLeast(1)
        var i = 0
        view.postDelayed(object : Runnable {
            override fun run() {
                // Frames 1 to steps-1 call step with angle*i/steps. The last frame calls end
                // instead, so the final pose comes from the committed state. For 90 degrees, the
                // frames show 9, 18, up to 81 degrees, and then end runs.
                i++
                if (i < steps) {
                    step(angle * i / steps)
                    view.postDelayed(this, config.delay)
                } else {
                    end()
                }
                // Runs after every frame, the last one included, so the view redraws the committed
                // state.
                view.invalidate()
            }
        }, config.delay)
    }

    /** Draws the visible stickers with a simple perspective projection, far ones first. */
    fun draw(canvas: Canvas, width: Int, height: Int, zoom: Float, tiltX: Float, tiltY: Float) {
        val n = cube.size
        // Read right to left on a vector: orientation first, then any partial rotation, then tilt
        // about Y, then tilt about X.
        var m = multiply(rotation(RotationAxis.X, tiltX), rotation(RotationAxis.Y, tiltY))
        m = multiply(m, partial?.let { multiply(it, orientation) } ?: orientation)
        // Multiplying the angle by SIGN turns it into a rotation about the positive axis; a
        // clockwise L turn (SIGN -1) of -90 becomes +90 about +x.
        val turn = if (turnFace >= 0) rotation(RotationAxis.entries[Cube.AXIS[turnFace]], turnAngle * Cube.SIGN[turnFace]) else IDENTITY
        val quads = ArrayList<Pair<Float, Pair<Int, Array<FloatArray>>>>()
        for (f in 0 until 6) for (r in 0 until n) for (c in 0 until n) {
            val p = cube.position(f, r, c)
            // Stickers in the turning layer get the layer turn before the view matrix; the others
            // get only the view matrix.
            val t = if (turnFace >= 0 && cube.inLayer(turnFace, p)) multiply(m, turn) else m
            val axis = Cube.AXIS[f]
            val normal = FloatArray(3).also { it[axis] = Cube.SIGN[f].toFloat() }
            // Back faces are culled: a sticker is drawn only when its transformed outward normal
            // has a positive z, toward the viewer.
            if (apply(t, normal)[2] <= 0f) continue
            // The first four corners cover the full cell (±1 in doubled coordinates). The last
            // four are scaled to 0.85 and hold the coloured inset, which leaves a black rim.
            val cell = Array(8) { k ->
                val s = if (k < 4) 1f else 0.85f
                val corner = FloatArray(3) { p[it].toFloat() }
                corner[(axis + 1) % 3] += s * CORNERS[k % 4][0]
                corner[(axis + 2) % 3] += s * CORNERS[k % 4][1]
                apply(t, corner)
            }
            // The depth key is the sum of the corners' z; a smaller sum is farther away, so the
            // ascending sort paints far stickers first.
            quads.add(cell.sumOf { it[2].toDouble() }.toFloat() to (cube.faces[f][r][c] to cell))
        }
        // A face spans doubled coordinates -n to n, so at zoom 1 the cube is as wide as the
        // shorter view side before perspective.
        val scale = min(width, height) * 0.5f * zoom / n
        // The eye sits at z = 6n, and a point at depth z is scaled by distance/(distance - z); for
        // n = 3 and z = 3 this gives 18/15 = 1.2.
        val distance = 6f * n
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        for ((_, quad) in quads.sortedBy { it.first }) {
            for (part in 0..1) {
                val path = Path()
                for (k in 0 until 4) {
                    val q = quad.second[part * 4 + k]
                    val d = distance / (distance - q[2])
                    val x = width / 2f + q[0] * d * scale
                    val y = height / 2f - q[1] * d * scale
                    if (k == 0) path.moveTo(x, y) else path.lineTo(x, y)
                }
                path.close()
                // Part 0 fills the whole cell in black, and part 1 paints the inset in the
                // sticker's palette colour. Any code beyond COLORS uses its last entry.
                paint.color = if (part == 0) android.graphics.Color.BLACK else COLORS.getOrElse(quad.first) { COLORS.last() }
                canvas.drawPath(path, paint)
            }
        }
    }

    companion object {
        private const val STEP_DEGREES = 9f
        private val IDENTITY = floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f)
        private val CORNERS = arrayOf(floatArrayOf(1f, 1f), floatArrayOf(1f, -1f), floatArrayOf(-1f, -1f), floatArrayOf(-1f, 1f))
        /**
         * Built on first use, converting PaletteGrid(3)'s colours to ARGB ints for
         * android.graphics.Paint.
         */
        private val COLORS by lazy { PaletteGrid(3).palette.map { it.toArgb() } }

        /** Right-handed rotation matrix (row-major) about a cube axis: x right, y up, z toward the viewer. */
        fun rotation(axis: RotationAxis, degrees: Float): FloatArray {
            val a = Math.toRadians(degrees.toDouble())
            val c = cos(a).toFloat()
            val s = sin(a).toFloat()
            return when (axis) {
                RotationAxis.X -> floatArrayOf(1f, 0f, 0f, 0f, c, -s, 0f, s, c)
                RotationAxis.Y -> floatArrayOf(c, 0f, s, 0f, 1f, 0f, -s, 0f, c)
                RotationAxis.Z -> floatArrayOf(c, -s, 0f, s, c, 0f, 0f, 0f, 1f)
            }
        }

        /**
         * Row-major 3x3 product a·b, summed in Double and then narrowed to Float.
         */
        fun multiply(a: FloatArray, b: FloatArray) = FloatArray(9) { i ->
            (0 until 3).sumOf { k -> (a[i / 3 * 3 + k] * b[k * 3 + i % 3]).toDouble() }.toFloat()
        }

        /**
         * Multiplies the row-major matrix by the column vector v.
         */
        fun apply(m: FloatArray, v: FloatArray) = FloatArray(3) { i -> m[i * 3] * v[0] + m[i * 3 + 1] * v[1] + m[i * 3 + 2] * v[2] }
    }
}
