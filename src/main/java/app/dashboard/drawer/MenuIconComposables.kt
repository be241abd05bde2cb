/*
 * Stores the menu icon as one reusable composable lambda for IconButton content.
 */
package app.dashboard.drawer

import androidx.compose.runtime.Composable

val menuIconLambda: @Composable () -> Unit = {
    MenuIconComposable()
}
