package app.dashboard.drawer

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Shows a fixed version string; it must be edited by hand when the build version changes.
 */
@Composable
internal fun VersionTextComposable() {
    Text(
        text = "1.3.11",
        style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.SemiBold),
    )
}
