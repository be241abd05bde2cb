/*
 * Builds the navigation host from remembered controller, scaffold and coroutine state, wiring in a
 * destination listener effect, a back-press handler and a graph starting at the dashboard.
 */
package com.taltator.puzzlesolver

import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.camera.CameraState
import screens.Screen

@Composable
fun showNavigationContent(
    premiumState: State<Boolean>,
    cameraState: CameraState,
    activity: AppCompatActivity
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val navHostController = rememberNavController()
    val state = rememberScaffoldState()
    val listener = remember(context, activity, navHostController) {
        NavListenerEffect(navHostController, context, activity)
    }
    // The listener object is the effect itself, keyed on the controller, so it is disposed and
    // rerun if the controller changes.
    DisposableEffect(navHostController, listener)
    val onBackPressed = remember(state, scope, navHostController, activity) {
        BackPressHandler(state, scope, navHostController, activity)
    }
    // Enabled unconditionally, so every system back press while this is composed goes to the
    // handler.
    BackHandler(enabled = true, onBack = onBackPressed)
    // premiumState is not a key, so the graph keeps the same State object, while a changed
    // cameraState rebuilds it.
    val nav = remember(navHostController, activity, state, cameraState, context) {
        AppNavGraph(
            context,
            activity,
            cameraState,
            state,
            premiumState,
            navHostController
        )
    }
    NavHost(navController = navHostController, startDestination = Screen.Dashboard.route, builder = nav)
}
