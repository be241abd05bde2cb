/*
 * Draws the white menu icon for the dashboard's drawer button. Its null content description leaves
 * it without a spoken label of its own.
 */
package app.dashboard.drawer

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.taltator.puzzlesolver.rcs.R

@Composable
internal fun MenuIconComposable() {
    Icon(
        painter = painterResource(id = R.drawable.ic_baseline_menu_24),
        contentDescription = null,
        tint = Color.White,
    )
}
