/*
 * A grid shape with its own fixed colour palette.
 */
package puzzle.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

import puzzle.theme.AccentColor

class PaletteGrid(columns: Int, span: Int, size: Size, rows: Int) : GridShape(
    columns = columns,
    span = span,
    size = size,
    rows = rows
) {

    /**
     * Makes a square grid on a 200×200 area; for example, 4 gives sixteen cells of 50px each.
     */
    constructor(numColumns: Int) : this(numColumns, numColumns, Size(200f, 200f), numColumns)

    /**
     * Builds a new seven-colour array on each read. GridDrawer picks entries from it by position.
     */
    override val palette: Array<Color>
        get() = arrayOf(
            Color.Green, Color.Red, Color.Blue, AccentColor, Color.Cyan, Color.Yellow, Color.White
        )

}
