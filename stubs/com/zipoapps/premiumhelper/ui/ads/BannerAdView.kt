// Stand-in for the SDK's banner ad view: a plain placeholder text, hidden for a premium user.
package com.zipoapps.premiumhelper.ui.ads

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.zipoapps.premiumhelper.Premium

class BannerAdView(context: Context) : TextView(context) {
    init {
        text = "Ad"
        gravity = Gravity.CENTER
        minHeight = (50 * resources.displayMetrics.density).toInt()
        visibility = if (Premium.hasActivePurchase()) View.GONE else View.VISIBLE
    }
}
