/*
 * Wraps VersionTextComposable in a stored composable lambda that can be passed as slot content.
 */
package app.dashboard.drawer

import androidx.compose.runtime.Composable

val versionTextLambda: @Composable () -> Unit = {
    VersionTextComposable()
}
