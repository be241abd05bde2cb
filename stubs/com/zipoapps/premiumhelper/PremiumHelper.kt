// Stand-in for the ads/billing/rate SDK's main class: answers unpaid unless a test sets premium;
// ads, consent and the purchase offer are a log line or a plain dialog.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zipoapps.premiumhelper.ui.rate.RateDialog
import com.zipoapps.premiumhelper.ui.rate.RateHelper
import timber.log.Timber

class PremiumHelper private constructor() {
    val rateHelper = RateHelper()
    val adManager = AdManager()
    var hasActivePurchase = false
        private set

    fun setPremiumForTest(premium: Boolean) {
        hasActivePurchase = premium
    }

    fun showInterstitialAd(activity: Activity) {
        Timber.i("Interstitial ad shown on %s", activity.javaClass.simpleName)
    }

    // Personalized-ads consent only matters while ads are shown.
    fun isConsentAvailable(): Boolean = !hasActivePurchase

    fun showConsentDialog(activity: AppCompatActivity) {
        AlertDialog.Builder(activity)
            .setTitle("Personalized ads")
            .setMessage("Allow personalized ads?")
            .setPositiveButton("Allow") { _, _ -> Timber.i("Consent: personalized ads allowed") }
            .setNegativeButton("Deny") { _, _ -> Timber.i("Consent: personalized ads denied") }
            .show()
    }

    fun showPremiumOffering(activity: Activity, source: String) {
        Timber.i("Premium offering from %s", source)
        AlertDialog.Builder(activity)
            .setTitle("Remove ads")
            .setMessage("Purchases are not available in this build.")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun showRateDialog(fm: FragmentManager) {
        RateDialog().show(fm, "rate_dialog")
    }

    fun showPrivacyPolicy(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)))
    }

    fun showTermsAndConditions(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_URL)))
    }

    fun launchReviewFlow(activity: AppCompatActivity) {
        rateHelper.showInAppReview(activity, null)
    }

    // The exit ad of a back press on the main screen; true = the activity may close.
    class AdManager {
        var allowExit = true

        fun onMainActivityBackPressed(activity: Activity): Boolean {
            Timber.i("Exit ad on %s", activity.javaClass.simpleName)
            return allowExit
        }
    }

    companion object {
        const val PRIVACY_POLICY_URL = "https://example.com/privacy"
        const val TERMS_URL = "https://example.com/terms"
        private val instance = PremiumHelper()

        @JvmStatic
        fun getInstance(): PremiumHelper = instance
    }
}
