/*
 * Robolectric UI tests of the main activity's drawer, checking what each item does and that it
 * logs its event. A Timber tree planted before each test collects every log message, so events are
 * asserted as substrings of the logs. Started intents are read from the application shadow's
 * queue. Premium status is switched through the helper's test hook and reset after each test. The
 * qualifier fixes one screen size for every test.
 */
package app.dashboard

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import com.taltator.puzzlesolver.MainActivity
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import testing.TestTags
import timber.log.Timber
import usecase.settingsDataStore

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DashboardTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Collects every message logged during a test; each test starts with a fresh list.
     */
    private val logs = mutableListOf<String>()

    @Before
    fun plantLog() {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logs += message
            }
        })
    }

    @After
    fun reset() {
        // Removing the tree and clearing the premium flag keep one test's state out of the next.
        Timber.uprootAll()
        PremiumHelper.getInstance().setPremiumForTest(false)
    }

    private fun openDrawer() {
        rule.onNodeWithTag(TestTags.HamburgerIcon.tag).performClick()
        rule.waitForIdle()
    }

    /**
     * The app starts a chooser, so the mail intent is read from its EXTRA_INTENT, and exactly one
     * recipient is expected.
     */
    private fun sentMailAddress(): String {
        // nextStartedActivity takes the intent off the queue, so each call returns the next
        // started activity.
        val chooser = shadowOf(rule.activity.application).nextStartedActivity
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        return mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single()
    }

    @Test
    fun menuOpensDrawerAndItemReportsEventThenCloses() {
        // Before the drawer opens, the item exists but is not shown.
        rule.onNodeWithText("Remove ads").assertIsNotDisplayed()
        openDrawer()
        rule.onNodeWithText("Remove ads").assertIsDisplayed()
        rule.onNodeWithText("1.3.11").assertIsDisplayed()

        rule.onNodeWithText("Remove ads").performClick()
        rule.waitForIdle()

        assertTrue(logs.toString(), logs.any { "remove_ads" in it })
        // Remove ads opens a dialog and closes the drawer.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        rule.onNodeWithText("Remove ads").assertIsNotDisplayed()
    }

    @Test
    fun customerSupportMailsSupportAddress() {
        openDrawer()
        rule.onNodeWithText("Customer support").performClick()
        rule.waitForIdle()
        assertEquals("support@example.com", sentMailAddress())
        assertTrue(logs.any { "customer_support" in it })
    }

    @Test
    fun sdkItemsDoTheirPart() {
        openDrawer()
        rule.onNodeWithText("Share app").performClick()
        rule.waitForIdle()
        // Share goes through a chooser whose inner intent is ACTION_SEND, whereas the privacy
        // policy's view intent is started directly.
        val share = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)

        openDrawer()
        rule.onNodeWithText("Privacy policy").performClick()
        rule.waitForIdle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(rule.activity.application).nextStartedActivity.action)

        openDrawer()
        rule.onNodeWithText("Rate app").performClick()
        rule.waitForIdle()
        // Rate app shows its prompt as a fragment, while Personalized ads shows a dialog.
        assertTrue(rule.activity.supportFragmentManager.fragments.isNotEmpty())

        openDrawer()
        rule.onNodeWithText("Personalized ads").performClick()
        rule.waitForIdle()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        // Each of the four items must have logged its event.
        listOf("share_app", "privacy_policy", "rate_app", "personalized_ads").forEach { e ->
            assertTrue(e, logs.any { e in it })
        }
    }

    @Test
    fun premiumHidesRemoveAdsAndUsesVipSupport() {
        PremiumHelper.getInstance().setPremiumForTest(true)
        // Steps the activity down to STARTED and back to RESUMED after the flag is set, so code
        // that runs on resume sees premium on.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        openDrawer()
        // With premium, Remove ads is not composed at all, and the support item carries the VIP
        // label.
        rule.onNodeWithText("Remove ads").assertDoesNotExist()
        rule.onNodeWithText("VIP customer support").performClick()
        rule.waitForIdle()
        assertEquals("vip-support@example.com", sentMailAddress())
    }

    @Test
    fun choosingLanguageChangesTextsAndStoresCode() {
        openDrawer()
        rule.onNodeWithTag(TestTags.ChangeLanguage.tag).performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Deutsch", substring = true).performClick()
        rule.waitForIdle()

        // The German texts appear without a restart, and the drawer holding the language item is
        // no longer shown.
        rule.onNodeWithText("Kameraeingabe").assertExists()
        rule.onNodeWithText("Sprache").assertIsNotDisplayed()
        assertTrue(logs.any { "change_language" in it })
        // The DataStore write is asynchronous, so the test polls for up to five seconds until the
        // stored code reads de.
        rule.waitUntil(5_000) {
            runBlocking { rule.activity.settingsDataStore.data.first().languageCode } == "de"
        }
    }
}
