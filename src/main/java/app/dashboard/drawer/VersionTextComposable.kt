/*
 * Renders the version name from the generated BuildConfig in the theme's button text style with a
 * semi-bold weight. versionTextLambda wraps it.
 */
package app.dashboard.drawer

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.taltator.puzzlesolver.rcs.BuildConfig

/**
 * Shows the build's version name.
 */
@Composable
internal fun VersionTextComposable() {
    Text(
        text = BuildConfig.VERSION_NAME,
        style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.SemiBold),
    )
}
