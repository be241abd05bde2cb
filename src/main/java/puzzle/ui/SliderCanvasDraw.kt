package puzzle.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class SliderCanvasDraw(
    private val thumbSize: Float,
    private val offsetState: MutableState<Offset>,
    private val boundsState: MutableState<Rect>
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val offset = offsetState.value
            // The indicator spans the canvas width and is thumbSize tall, matching the thumb
            // height subtracted from the track travel.
            val thumb = Size(size.width, thumbSize)

            // Kept so a drag can tell whether it started on the indicator
            boundsState.value = Rect(offset, thumb)

            drawRect(
                color = Color.Gray,
                topLeft = offset,
                size = thumb
            )
        }
    }

}
