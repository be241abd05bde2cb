/*
 * A floating action button with a back arrow that calls onClickUp when tapped; the icon has no
 * content description.
 */
package puzzle.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun UpButton(onClickUp: () -> Unit) {
    FloatingActionButton(onClick = onClickUp) {
        Icon(Icons.Filled.ArrowBack, contentDescription = null)
    }
}
