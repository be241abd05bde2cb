/*
 * Draws each cell path of the current shape, filled with that cell's palette colour and then
 * outlined in black.
 */
package puzzle.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

import puzzle.common.GeoShape

class GridDrawer(
    private val shapeState: MutableState<GeoShape>,
    private val colorIndices: IntArray
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        var index = 0
        // index walks colorIndices in step with cells, so colorIndices must hold one entry per
        // cell, in the same order.
        for (square in shapeState.value.cells) {
            // Fill with the palette entry whose position matches the cell's colour id
            drawScope.drawPath(
                path = square,
                color = shapeState.value.palette[shapeState.value.colorIds.indexOf(colorIndices[index])]
            )
            // Drawn after the fill so the 2px outline stays on top of it.
            drawScope.drawPath(
                path = square,
                color = Color.Black,
                style = Stroke(width = 2f)
            )
            index++
        }
    }

}
