// Stand-in for the SDK's rate helper: its configuration, its preferences and a plain in-app review dialog.
package com.zipoapps.premiumhelper.ui.rate

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zipoapps.premiumhelper.PremiumHelper

class RateHelper {
    val configuration = Configuration()
    val preferences = Preferences()

    enum class RateMode { VALIDATE_INTENT, ALL, NONE }

    class Configuration {
        var rateEnabled = true
        var rateMode = RateMode.VALIDATE_INTENT
    }

    class Preferences {
        private val values = HashMap<String, String>()

        fun get(key: String, default: String): String = values[key] ?: default

        fun set(key: String, value: String) {
            values[key] = value
        }
    }

    fun interface OnRateFlowCompleteListener {
        fun onRateFlowComplete()
    }

    fun showInAppReview(activity: Activity, listener: OnRateFlowCompleteListener?) {
        AlertDialog.Builder(activity)
            .setTitle("Rate the app")
            .setMessage("How do you like the app?")
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { listener?.onRateFlowComplete() }
            .show()
    }
}

// After the review on exit, the exit ad decides whether the activity closes.
class ExitAfterReviewListener(
    private val activity: Activity,
    private val premiumHelper: PremiumHelper
) : RateHelper.OnRateFlowCompleteListener {
    override fun onRateFlowComplete() {
        if (premiumHelper.adManager.onMainActivityBackPressed(activity)) activity.finish()
    }
}

// "Rate us": a positive answer is stored as the rate intent and opens the store page.
class RateDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val preferences = PremiumHelper.getInstance().rateHelper.preferences
        val activity = requireActivity()
        return AlertDialog.Builder(activity)
            .setTitle("Rate the app")
            .setMessage("Do you like the app?")
            .setPositiveButton("Rate") { _, _ ->
                preferences.set("rate_intent", "positive")
                activity.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
            }
            .setNegativeButton("Later") { _, _ -> preferences.set("rate_intent", "negative") }
            .create()
    }
}
