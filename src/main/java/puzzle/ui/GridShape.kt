/*
 * Builds a grid of equal square cell paths, laid out row by row, and then shrinks the shape's size
 * to the area those cells cover.
 */
package puzzle.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path

import kotlin.math.max

import puzzle.common.GeoShape

open class GridShape(
        val columns: Int,
        span: Int,
        size: Size,
        val rows: Int
) : GeoShape(size) {

    /**
     * Initialised before the init block runs, so the squares are sized from the size passed in,
     * not from the shrunken one.
     */
    override val cells = getSquares(columns, rows, size)

    init {
        // Shrink the shape to the area actually covered by the cells
        val itemSize = size.width / max(columns, rows)
        // The cell side comes from the width alone: 3 columns and 2 rows on a width of 300 give
        // 100px squares and a 300×200 size.
        this.size = Size(columns * itemSize, rows * itemSize)
    }

    private fun getSquares(columns: Int, rows: Int, size: Size) : Array<Path> {
        val total = max(columns, rows)
        val itemSize = size.width / total
        val list = ArrayList<Path>()
        for (rowIndex in 0 until rows) {
            for (colIndex in 0 until columns) {
                val square = Path()
                square.addRect(Rect(
                    Offset(colIndex * itemSize, rowIndex * itemSize),
                    Offset((colIndex + 1) * itemSize, (rowIndex + 1) * itemSize)
                ))
                list += square
            }
        }
        return list.toTypedArray()
    }

}
