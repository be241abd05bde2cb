package com.taltator.puzzlesolver

import android.content.Context
import androidx.navigation.NavHostController
import app.camera.CameraState
import screens.Screen
import app.solver.util.ToastHelper
import com.taltator.puzzlesolver.rcs.R

/**
 * Navigates to the camera input route or shows a suitable error.
 *
 * @property cameraState [CameraState] returned for camera availability.
 * @property navController [NavHostController] for navigation.
 * @property context [Context]
 */
class CameraErrorHandler(
    private val cameraState: CameraState,
    private val navController: NavHostController,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Only an available camera leads to camera input. Every other state stays on the current
        // screen and shows a toast.
        if (cameraState == CameraState.Available) {
            navController.navigate(Screen.CameraInput.route)
        } else {
            // InUse and NoCamera each have a specific message. Any other unavailable state falls
            // back to the generic error.
            val message =
                when (cameraState) {
                    CameraState.InUse -> R.string.error_camera_in_use
                    CameraState.NoCamera -> R.string.error_no_camera
                    else -> R.string.error_something_went_wrong
                }.run {
                    context.getString(this)
                }
            // The string resource is resolved with the held context before being shown.
            ToastHelper.show(context, message)
        }
    }
}
