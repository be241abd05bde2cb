/*
 * Smoke tests for MainActivity: the dashboard texts appear on launch, and the Camera input button
 * shows a toast explaining each unusable CameraState while staying on the dashboard.
 */
package com.taltator.puzzlesolver

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.camera.CameraState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsTheDashboard() {
        for (text in listOf("Puzzle Solver", "Camera input", "Manual input")) {
            compose.onNodeWithText(text).assertIsDisplayed()
        }
        // Substring matching is used because " or " is part of a longer text.
        compose.onNodeWithText(" or ", substring = true).assertIsDisplayed()
    }

    @Test
    fun cameraButtonWithoutUsableCameraShowsWhy() {
        // Robolectric's camera service has no camera, so the activity reports none.
        assertEquals(CameraState.NoCamera, compose.activity.cameraState.value)
        val messages = mapOf(
            CameraState.NoCamera to "No back camera found",
            CameraState.InUse to "The camera is in use by another app",
            CameraState.Error to "Something went wrong",
        )
        // Each state is set directly on the activity's cameraState before clicking, and the latest
        // toast must carry that state's message.
        for ((state, message) in messages) {
            compose.activity.cameraState.value = state
            compose.onNodeWithText("Camera input").performClick()
            compose.waitForIdle()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // The dashboard is still shown after all three clicks, so none of them navigated.
        compose.onNodeWithText("Manual input").assertIsDisplayed()
    }
}
