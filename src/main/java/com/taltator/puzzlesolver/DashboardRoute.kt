/*
 * Builds the dashboard destination for navigation. Each call wraps the camera and manual-input
 * clicks in handlers remembered against their inputs. It then hands those handlers, the premium
 * state and the scaffold state to DashboardScreen.
 */
package com.taltator.puzzlesolver

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.camera.CameraState
import app.main.DashboardScreen

internal class DashboardRoute(
    private val context: Context,
    private val activity: AppCompatActivity,
    private val cameraState: CameraState,
    private val scaffoldState: ScaffoldState,
    private val premiumState: State<Boolean>,
    private val navController: NavHostController
) {
        @Composable
        operator fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry
        ) {
            // Keyed on cameraState, navController and context, so a route built with a new camera
            // state gets a new handler that sees it.
            val onCameraClick = remember(cameraState, navController, context) {
                CameraErrorHandler(cameraState, navController, context)
            }
            // Only navController keys this handler, so it is rebuilt only when the controller
            // changes.
            val navigateManualInput = remember(navController) {
                NavigateManualInputAction(navController)
            }
            DashboardScreen(
                premiumState = premiumState,
                scaffoldState = scaffoldState,
                onCameraClick = onCameraClick,
                navigateManualInput = navigateManualInput,
                activity = activity
            )
        }
    }
