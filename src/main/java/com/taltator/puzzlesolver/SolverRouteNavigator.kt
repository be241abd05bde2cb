package com.taltator.puzzlesolver

import androidx.navigation.NavHostController
import screens.Screen

/**
 * Navigates to the solver route built from the given solution and state.
 *
 * @property navController [NavHostController] for navigation.
 */
class SolverRouteNavigator(
    private val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(solution: String, state: String) {
        // Order matters: the solution comes first and the state second, matching how the solver
        // route reads its arguments.
        val route = Screen.Solver.buildRoute(listOf(solution, state))
        navController.navigate(route)
    }
}
