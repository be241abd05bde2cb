/*
 * Holds the slider's recenter icon, a red-tinted rotation drawable with no content description, so
 * screen readers get no label for it.
 */
package puzzle.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.taltator.puzzlesolver.rcs.R

val iconContent: @Composable () -> Unit = {
    val iconPainter = painterResource(R.drawable.ic_baseline_3d_rotation_24)
    Icon(
        painter = iconPainter,
        contentDescription = null,
        tint = Color.Red
    )
}
