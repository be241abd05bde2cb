package com.taltator.puzzlesolver

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsTheDashboard() {
        for (text in listOf("Puzzle Solver", "Camera input", "Manual input")) {
            compose.onNodeWithText(text).assertIsDisplayed()
        }
        compose.onNodeWithText(" or ", substring = true).assertIsDisplayed()
    }
}
