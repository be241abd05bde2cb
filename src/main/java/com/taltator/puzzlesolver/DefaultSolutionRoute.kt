/*
 * Renders the solver destination with only the activity and nav controller, so no solution or cube
 * state reaches the screen from this route.
 */
package com.taltator.puzzlesolver

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.solver.SolverScreen

/**
 * @param activity [AppCompatActivity]
 * @param navController [NavHostController]
 */
internal class DefaultSolutionRoute(
    private val activity: AppCompatActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Called without solution or cubeState, unlike the route that reads them from back-stack
        // arguments.
        SolverScreen(activity = activity, navController = navController)
    }
}
