/*
 * Tests when InterstitialAdListener asks for an interstitial by counting Timber messages that
 * start with "Interstitial ad shown", collected by a planted tree. Navigation happens through the
 * UI or through direct onDestinationChanged calls with a built destination. Premium users, and the
 * camera route without the camera permission, must log nothing. The last test checks that premium
 * set mid-session removes the remove-ads drawer entry after the activity resumes again.
 */
package com.taltator.puzzlesolver

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.test.core.app.ApplicationProvider
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screens.Screen
import testing.DrawerTag
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class PremiumAdsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Cleared at the start of each test, so only messages from the action under test are counted.
     */
    private val asked = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (message.startsWith("Interstitial ad shown")) asked += message
        }
    }

    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun reset() {
        // Timber's planted trees are global, so the tree is removed to stop it collecting messages
        // from later tests.
        Timber.uproot(tree)
        PremiumHelper.getInstance().setPremiumForTest(false)
    }

    private fun changeTo(route: String) {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A destination with only its route set; "composable" is the navigator name.
        val destination = NavDestination("composable").apply { this.route = route }
        // Calls the listener directly with a throwaway NavController and no arguments, without any
        // real navigation.
        InterstitialAdListener(context, rule.activity).onDestinationChanged(NavController(context), destination, null)
    }

    @Test
    fun navigationAsksForInterstitial() {
        asked.clear()
        rule.onNodeWithText("Manual input").performClick()
        rule.waitForIdle()
        // One navigation produces exactly one logged request.
        assertEquals(1, asked.size)
    }

    @Test
    fun noInterstitialForPremiumUser() {
        PremiumHelper.getInstance().setPremiumForTest(true)
        asked.clear()
        changeTo(Screen.ManualInput.route)
        assertEquals(0, asked.size)
    }

    @Test
    fun cameraRouteAsksOnlyWithPermission() {
        asked.clear()
        changeTo(Screen.CameraInput.route)
        assertEquals(0, asked.size)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        changeTo(Screen.CameraInput.route)
        // The same route logs nothing without the permission and logs once after the permission is
        // granted.
        assertEquals(1, asked.size)
    }

    @Test
    fun premiumSetByTestShowsAfterNextResume() {
        rule.onNodeWithTag(DrawerTag.RemoveAdsDrawer.tag).assertExists()
        PremiumHelper.getInstance().setPremiumForTest(true)
        rule.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED)
        // Stepping back to STARTED and then to RESUMED runs the activity through a pause and
        // resume, after which the drawer entry must be gone.
        rule.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        rule.onNodeWithTag(DrawerTag.RemoveAdsDrawer.tag).assertDoesNotExist()
    }
}
