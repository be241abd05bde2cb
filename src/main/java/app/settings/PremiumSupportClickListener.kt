package app.settings

import android.app.Activity
import android.content.Context

import androidx.preference.Preference

import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.i91
import com.yandex.mobile.ads.impl.ua_2
import com.yandex.mobile.ads.impl.x50
import com.yandex.mobile.ads.impl.zu
import com.zipoapps.premiumhelper.PremiumHelperUtils
import com.zipoapps.premiumhelper.ui.preferences.common.PremiumSupportPreference

import kh.SupportMailer

class PremiumSupportClickListener(val context: Any, val preference: Any) :
    Preference.OnPreferenceClickListener, bl0.b_2<ua_2> {

    /**
     * The casts assume this instance was built with a Context and a PremiumSupportPreference;
     * other values throw ClassCastException here.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val ctx = this.context as Context
        val pref = this.preference as PremiumSupportPreference
        PremiumHelperUtils.get()
        val email = pref.email
        val subject = pref.subject
        // Sending the mail needs an Activity, so a plain Context makes the click a silent no-op
        // that still reports handled.
        if (ctx is Activity) {
            SupportMailer.sendEmail(ctx, email, subject)
        }
        return true
    }

    override fun a(value: ua_2?, x: x50?) {
        zu.r(this.context as zu, this.preference as i91, value, x)
    }
}
