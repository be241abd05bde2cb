/*
 * Turns a tap position into a recoloured copy of the image. The cell under the tap gets the
 * selected colour, and the new array goes to onImageUpdate.
 */
package puzzle.ui

import android.graphics.Region

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asAndroidPath

import puzzle.common.GeoShape

class TouchSelector(
    private val onImageUpdate: (IntArray) -> Unit,
    private val shapeState: MutableState<GeoShape>,
    private val imageState: MutableState<IntArray>,
    private val selectedColor: MutableState<Int>
) : (Offset) -> Unit {

    override fun invoke(position: Offset) {
        shapeState.value.run {
            var found: IntArray? = null
            for ((index, shape) in this.cells.withIndex()) {
                val bounds = shape.getBounds()
                val region = Region()
                // A region clipped to the path's bounds gives an exact hit test for the cell's
                // shape. Tap coordinates are cut down to whole pixels.
                region.setPath(
                    shape.asAndroidPath(),
                    Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
                )
                if (region.contains(position.x.toInt(), position.y.toInt())) {
                    // Clone array with assignment
                    val result = imageState.value.copyOf()
                    result[index] = selectedColor.value

                    // Each hit copies the current state again, so if cells overlap, only the last
                    // hit's change is kept.
                    found = result
                }
            }
            // When no cell is hit, onImageUpdate is not called.
            found?.run {
                onImageUpdate(this)
            }
        }
    }

}
