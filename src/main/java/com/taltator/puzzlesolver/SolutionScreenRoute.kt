/*
 * Renders the solver destination with the solution and cube state read from the back-stack entry's
 * arguments.
 */
package com.taltator.puzzlesolver

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.solver.SolverScreen

internal class SolutionScreenRoute(
    private val activity: AppCompatActivity,
    private val navController: NavHostController
) {
        @Composable
        operator fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry
        ) {
            // Both keys must be present; a missing arguments bundle or key makes the !! throw
            // NullPointerException before the screen composes.
            val solution = backStackEntry.arguments?.getString("solution")!!
            val state = backStackEntry.arguments?.getString("state")!!
            // The state argument is passed on as cubeState.
            SolverScreen(
                activity = activity,
                navController = navController,
                solution = solution,
                cubeState = state
            )
        }
    }
