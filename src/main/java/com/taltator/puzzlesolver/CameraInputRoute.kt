/*
 * Renders the camera input destination by handing the activity, the nav controller and a solver
 * navigator to the camera input screen; the navigator builds the solver route from a solution and
 * a state and navigates to it.
 */
package com.taltator.puzzlesolver

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.solver.ui.SolverComposables

internal class CameraInputRoute(
    private val activity: AppCompatActivity,
    private val navController: NavHostController
) {
        @Composable
        operator fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry
        ) {
            // Remembered per controller so the camera screen receives a stable navigator across
            // recompositions.
            val navigator = remember(navController) {
                SolverRouteNavigator(navController)
            }
            // The remembered navigator is the callback that moves from camera input to the solver
            // screen.
            SolverComposables.cameraInputScreen(
                activity = activity,
                navController = navController,
                navigateToSolverScreen = navigator
            )
        }
    }
