/*
 * Exercises three preference click listeners against a MainActivity built by Robolectric. One
 * listener launches the settings activity with the support addresses as extras, one shows a rate
 * dialog, and one starts a mail intent. Each test calls onPreferenceClick directly, without a
 * preference screen, and then inspects the intent the activity recorded or the latest dialog.
 * Premium state lives in the PremiumHelper singleton, so it is switched off after every test.
 */
package app.settings

import android.content.Intent
import com.taltator.puzzlesolver.MainActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.zipoapps.premiumhelper.ui.preferences.common.PremiumSupportPreference
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsListenersTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so every test gets its own freshly
     * set-up activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun reset() = PremiumHelper.getInstance().setPremiumForTest(false)

    @Test
    fun openSettingsStartsSettingsActivityWithConfig() {
        val pref = OpenSettingsPreference(activity).apply { supportEmail = "a@example.com"; supportEmailVip = "v@example.com" }
        assertTrue(OpenSettingsClickListener(pref, activity).onPreferenceClick(pref))
        // Robolectric records started intents instead of launching them; nextStartedActivity pops
        // the oldest recorded one.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PHSettingsActivity::class.java.name, started.component?.className)
        assertEquals("a@example.com", started.getStringExtra("support_email"))
        assertEquals("v@example.com", started.getStringExtra("support_email_vip"))
    }

    @Test
    fun rateClickShowsRateDialog() {
        // The preference argument only satisfies the signature; the test checks the true return
        // and the dialog that follows.
        assertTrue(PremiumDialogClickListener(activity).onPreferenceClick(OpenSettingsPreference(activity)))
        // The dialog is shown through work posted to the main looper, so the looper must run
        // before isShowing is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun premiumSupportMailsVipAddressForPremiumUser() {
        // Premium is set before the click so that the listener picks the VIP address over the
        // plain one.
        PremiumHelper.getInstance().setPremiumForTest(true)
        val pref = PremiumSupportPreference(activity).apply { email = "a@example.com"; vipEmail = "v@example.com" }
        PremiumSupportClickListener(activity, pref).onPreferenceClick(pref)
        // The recorded intent carries the mail intent under EXTRA_INTENT, so it is unwrapped
        // first; the !! fails the test if that extra is missing.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("v@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }
}
