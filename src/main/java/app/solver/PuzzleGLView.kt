package app.solver

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import puzzle.model.PuzzleState

/** The solver's cube, drawn with Canvas; each new move is animated once, dragging turns the view. */
class PuzzleGLView(
    context: Context,
    private var panX: Float,
    private var panY: Float,
    backgroundColor: Int,
    val puzzle: PuzzleState
) : View(context) {
    private var zoomLevel = 1f
    private var lastTurn = ""
    private var dragX = 0f
    private var dragY = 0f
    private var touchX = 0f
    private var touchY = 0f

    init {
        puzzle.view = this
        // A background keeps to the view's bounds where drawColor would fill an unclipped software canvas.
        setBackgroundColor(backgroundColor)
    }

    fun update(
        turn: String,
        onTurnComplete: () -> Unit,
        zoomLevel: Float,
        topView: Boolean,
        panX: Float,
        panY: Float,
        onRecentComplete: () -> Unit
    ) {
        this.zoomLevel = zoomLevel
        this.panX = panX
        this.panY = panY
        // Only a changed turn string animates, so redraws with the same move do not replay it. An
        // empty string is recorded but animates nothing.
        if (turn != lastTurn) {
            lastTurn = turn
            if (turn.isNotEmpty()) puzzle.animateTurn(turn, onTurnComplete)
        }
        // topView clears the drag offsets and reports back through onRecentComplete so the caller
        // can drop the request.
        if (topView) {
            dragX = 0f
            dragY = 0f
            onRecentComplete()
        }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            // Horizontal movement feeds dragY and vertical movement feeds dragX, both halved;
            // onDraw adds dragX to the first angle.
            dragY += (event.x - touchX) * 0.5f
            dragX += (event.y - touchY) * 0.5f
            invalidate()
        }
        // The position is stored on every event, so a drag measures from the last touch rather
        // than from the previous gesture.
        touchX = event.x
        touchY = event.y
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // The slider's 0..1 (0.5 at the start) spans half to six fifths of the starting size, so the cube always shows.
        val zoom = if (zoomLevel < 0.5f) 0.25f + zoomLevel / 2 else 0.4f + zoomLevel / 5
        // zoomLevel 0, 0.5 and 1 give zoom 0.25, 0.5 and 0.6. The angles start at 25 and -35, plus
        // pan and drag.
        puzzle.draw(canvas, width, height, zoom, 25f + panY + dragX, -35f + panX + dragY)
    }
}
