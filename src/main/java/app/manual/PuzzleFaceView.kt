package app.manual

import android.content.Context
import android.graphics.Canvas
import android.view.View
import cube.Cube
import puzzle.model.PuzzleState

/** The cube of the entered faces, drawn with Canvas; the selected face is turned toward the viewer. */
class PuzzleFaceView(context: Context, canvasColor: Int, private val puzzle: PuzzleState) : View(context) {
    init {
        // Each new view takes over puzzle.view from any earlier one.
        puzzle.view = this
        // A background keeps to the view's bounds where drawColor would fill an unclipped software canvas.
        setBackgroundColor(canvasColor)
    }

    fun bind(faces: Array<Array<IntArray>>, selected: Int) {
        // Rebuilds the cube from the faces on every bind, then turns it to the selected face
        // before redrawing.
        puzzle.cube = Cube(3).Faces(faces)
        puzzle.showFace(selected)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        puzzle.draw(canvas, width, height, 0.5f, 20f, -25f)
    }
}
