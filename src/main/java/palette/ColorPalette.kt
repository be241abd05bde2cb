/*
 * Shows the palette as a grid of circular swatches and keeps the last tapped colour id as local
 * state that survives recomposition. Only taps made here move the white ring, because the caller's
 * own selection is never read back.
 */
package palette

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import puzzle.ui.PaletteGrid

/**
 * The palette's colours in rows of spec.columns; a tap selects a colour and reports its id.
 */
@Composable
fun ColorPalette(spec: PaletteGrid, contentPadding: PaddingValues = PaddingValues(), onValueChanged: (Int) -> Unit) {
    // Starts at id 0 whether or not 0 is in spec.colorIds; if it is missing, no ring is white
    // until the first tap.
    var selected by remember { mutableStateOf(0) }
    Column(modifier = Modifier.padding(contentPadding), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // chunked leaves a short last row when the id count is not a multiple of columns; for
        // example, 7 ids in 3 columns give rows of 3, 3 and 1.
        for (row in spec.colorIds.chunked(spec.columns)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (id in row) {
                    // The fill colour comes from the id's position in colorIds, so palette and
                    // colorIds must share one order. The 3 dp padding between border and
                    // background leaves a gap that shows the ring. Tests find swatches by the
                    // color<id> tag.
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .border(2.dp, if (id == selected) Color.White else Color.Black, CircleShape)
                            .padding(3.dp)
                            .background(spec.palette[spec.colorIds.indexOf(id)], CircleShape)
                            .clickable {
                                // The callback receives the colour id, not its index in the
                                // palette.
                                selected = id
                                onValueChanged(id)
                            }
                            .testTag("color$id")
                    )
                }
            }
        }
    }
}
