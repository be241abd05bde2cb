/*
 * Renders the manual input destination, giving the screen a solver navigator that builds the
 * solver route from a solution and state and navigates to it.
 */
package com.taltator.puzzlesolver

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.manual.ManualInputScreen

internal class ManualInputRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Keyed on the controller so recompositions reuse one navigator.
        val navigator = remember(navController) {
            SolverRouteNavigator(navController)
        }
        ManualInputScreen(navController = navController, navigateToSolverScreen = navigator)
    }
}
