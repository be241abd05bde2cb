/*
 * A Material divider line in the given colour and thickness, filling its container's width.
 */
package puzzle.dividers

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun Separator(color: Color, thickness: Dp) {
  Divider(color = color, thickness = thickness)
}
