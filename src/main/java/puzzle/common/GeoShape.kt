package puzzle.common

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

/**
 * A shape made of cells; each cell is painted with the palette entry whose position in colorIds
 * matches the cell's colour id.
 */
abstract class GeoShape(var size: Size) {
    abstract val cells: Array<Path>
    open val palette: Array<Color>
        get() = emptyArray()
    /**
     * By default ids run 0 until palette.size, so colour id n uses palette[n]; an override must
     * list one id per palette entry.
     */
    open val colorIds: List<Int>
        get() = palette.indices.toList()
}
