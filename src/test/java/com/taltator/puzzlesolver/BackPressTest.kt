/*
 * Tests MainActivity's back handling. Back closes an open drawer, pops any screen above the
 * dashboard, and on the dashboard finishes the activity. When the stored rate intent is "positive"
 * and the rate mode allows it, back first shows a review dialog. The rate helper's mode and
 * preferences outlive a single test, so both are put back afterwards.
 */
package com.taltator.puzzlesolver

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateHelper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testing.DrawerTag
import testing.TestTags

@RunWith(RobolectricTestRunner::class)
class BackPressTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Taken from the singleton; changes made through it persist into later tests unless they are
     * reset.
     */
    private val rateHelper = PremiumHelper.getInstance().rateHelper

    @After
    fun reset() {
        rateHelper.configuration.rateMode = RateHelper.RateMode.VALIDATE_INTENT
        // Puts back the mode and the empty rate intent that the other tests assume.
        rateHelper.preferences.set("rate_intent", "")
    }

    private fun back() {
        // The back dispatcher has to be called on the UI thread.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    @Test
    fun backClosesOpenDrawerThenPopsOtherScreen() {
        rule.onNodeWithTag(TestTags.HamburgerIcon.tag).performClick()
        rule.onNodeWithTag(DrawerTag.CustomerSupportDrawer.tag).assertIsDisplayed()
        back()
        rule.onNodeWithTag(DrawerTag.CustomerSupportDrawer.tag).assertIsNotDisplayed()
        // Closing the drawer consumes back without finishing the activity.
        assertFalse(rule.activity.isFinishing)

        rule.onNodeWithText("Manual input").performClick()
        // The absence of "Camera input" confirms that navigation has left the dashboard.
        rule.onNodeWithText("Camera input").assertDoesNotExist()
        back()
        rule.onNodeWithText("Camera input").assertIsDisplayed()
        assertFalse(rule.activity.isFinishing)
    }

    @Test
    fun backOnDashboardFinishesWithoutPositiveRateIntent() {
        back()
        // Without a positive rate intent, back on the dashboard finishes the activity at once.
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun backOnDashboardShowsReviewFirstWhenRateIntentPositive() {
        rateHelper.preferences.set("rate_intent", "positive")
        back()
        val review = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(review.isShowing)
        // Finishing is held back while the review dialog is showing and happens only after it is
        // dismissed.
        assertFalse(rule.activity.isFinishing)
        rule.runOnUiThread { review.dismiss() }
        rule.waitForIdle()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun rateModeNoneSkipsReview() {
        // Mode NONE skips the review even when the rate intent is positive.
        rateHelper.configuration.rateMode = RateHelper.RateMode.NONE
        rateHelper.preferences.set("rate_intent", "positive")
        back()
        assertTrue(rule.activity.isFinishing)
    }
}
