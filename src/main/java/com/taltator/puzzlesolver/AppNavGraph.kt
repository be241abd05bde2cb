/*
 * Registers five composable destinations on the NavGraphBuilder. Each destination builds a fresh
 * route object from the values held in the constructor and invokes it with the composable scope
 * and back stack entry. The class is itself a function of the builder, so it can be passed
 * wherever a graph-building lambda is expected. Only the solver destination declares path
 * arguments.
 */
package com.taltator.puzzlesolver

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.camera.CameraState
import screens.Screen

/**
 * Builds the navigation graph; each route's content is the invoke of its route class.
 */
class AppNavGraph(
    @JvmField val context: Context,
    @JvmField val activity: AppCompatActivity,
    @JvmField val cameraState: CameraState,
    @JvmField val scaffoldState: ScaffoldState,
    @JvmField val premiumState: State<Boolean>,
    @JvmField val navController: NavHostController
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(Screen.ManualInput.route) { backStackEntry ->
            ManualInputRoute(navController)(this, backStackEntry)
        }

        // The pattern expects two more path segments after the solver route, so navigating to the
        // solver route plus "/A/B" binds solution to "A" and state to "B".
        val solverRoute = Screen.Solver.route + "/{solution}/{state}"
        val argumentList = listOf(
            navArgument("solution") { type = NavType.StringType },
            navArgument("state") { type = NavType.StringType }
        )
        // The argument names must match the placeholders in solverRoute; both are read as strings.
        builder.composable(solverRoute, argumentList) { backStackEntry ->
            SolutionScreenRoute(activity, navController)(this, backStackEntry)
        }

        builder.composable(Screen.CameraInput.route) { backStackEntry ->
            CameraInputRoute(activity, navController)(this, backStackEntry)
        }

        // The dashboard content gets the camera state, scaffold state and premium state, unlike
        // the other routes.
        builder.composable(Screen.Dashboard.route) { backStackEntry ->
            DashboardRoute(context, activity, cameraState, scaffoldState, premiumState, navController)(this, backStackEntry)
        }

        // The test route shows DefaultSolutionRoute, which gets no path arguments, unlike the
        // solver route.
        builder.composable(Screen.Test.route) { backStackEntry ->
            DefaultSolutionRoute(activity, navController)(this, backStackEntry)
        }
    }
}
