// Stand-in for the ads/billing SDK's Premium facade (com.zipoapps.premiumhelper is not served by any registry).
package com.zipoapps.premiumhelper

import android.app.Activity
import android.content.Context
import android.content.Intent

object Premium {
    @JvmStatic
    fun hasActivePurchase(): Boolean = PremiumHelper.getInstance().hasActivePurchase

    object Utils {
        @JvmStatic
        fun shareMyApp(context: Context) {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
            val chooser = Intent.createChooser(send, null)
            if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }
    }
}
