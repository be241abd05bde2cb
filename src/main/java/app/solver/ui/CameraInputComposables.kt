/*
 * Holds the white icon composables used on the camera input screen: a highlight icon and two
 * copies of the left-arrow drawable, one drawn as-is and one turned to point the other way.
 */
package app.solver.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.taltator.puzzlesolver.rcs.R

object CameraInputComposables {
    /**
     * A null content description marks the icon as decorative, so accessibility services announce
     * nothing for it.
     */
    val highlightIconLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_baseline_highlight_24), null, tint = Color.White)
    }
    /**
     * Adds padding on the end side of the back arrow.
     */
    val backArrowLambda: @Composable () -> Unit = {
        Icon(
            painterResource(
                R.drawable.ic_baseline_keyboard_arrow_left_24
            ),
            null,
            Modifier.padding(end = 8.dp),
            tint = Color.White
        )
    }
    /**
     * Padding comes before rotate in the chain, so the 8 dp gap stays on the end side while only
     * the drawn arrow turns 180 degrees to point right.
     */
    val rotatedBackArrowLambda: @Composable () -> Unit = {
        Icon(
            painterResource(
                R.drawable.ic_baseline_keyboard_arrow_left_24
            ),
            null,
            Modifier.padding(end = 8.dp).rotate(180f),
            tint = Color.White
        )
    }
}
