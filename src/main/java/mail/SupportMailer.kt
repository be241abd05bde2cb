/*
 * Opens a mail-app chooser addressed to support, with the app's label as the subject and the VIP
 * address for users with an active purchase.
 */
package mail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zipoapps.premiumhelper.Premium

object SupportMailer {
    // A premium user writes to the VIP address when there is one.
    fun sendEmail(activity: Activity, email: String, vipEmail: String?) {
        // A null vipEmail falls back to the regular address even when a purchase is active.
        val address = if (Premium.hasActivePurchase() && vipEmail != null) vipEmail else email
        // ACTION_SENDTO with a bare mailto: URI offers only mail apps, and the recipient travels
        // in EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            .putExtra(Intent.EXTRA_SUBJECT, activity.applicationInfo.loadLabel(activity.packageManager).toString())
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
