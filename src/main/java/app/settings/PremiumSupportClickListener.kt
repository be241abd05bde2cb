/*
 * Clicking the preference hands its regular and VIP support addresses to SupportMailer, which is
 * called only when the stored context is an Activity.
 */
package app.settings

import android.app.Activity
import android.content.Context

import androidx.preference.Preference

import com.zipoapps.premiumhelper.ui.preferences.common.PremiumSupportPreference

import mail.SupportMailer

class PremiumSupportClickListener(val context: Any, val preference: Any) :
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Both casts throw ClassCastException if the constructor values are of other types.
        val ctx = this.context as Context
        val pref = this.preference as PremiumSupportPreference
        val email = pref.email
        val vipEmail = pref.vipEmail
        if (ctx is Activity) {
            SupportMailer.sendEmail(ctx, email, vipEmail)
        }
        return true
    }
}
