package app.settings

import android.content.Context
import android.content.Intent

import androidx.preference.Preference

import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.ua_2
import com.yandex.mobile.ads.impl.yw
import com.yandex.mobile.ads.impl.zu
import com.zipoapps.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import com.zipoapps.premiumhelper.ui.settings.SettingsConfig

/**
 * Both constructor values are typed as Any and cast per callback, so one instance serves either
 * the preference-click role or the ua_2 callback role depending on what was passed in.
 */
class OpenSettingsClickListener(val preference: Any, val context: Any) :
    Preference.OnPreferenceClickListener, bl0.a_2<ua_2> {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val pref = this.preference as OpenSettingsPreference
        val ctx = this.context as Context
        // Only the support emails, the true flag and the bottom-bar content are taken from the
        // preference; every other settings field is left null.
        val config = SettingsConfig(pref.supportEmail, pref.supportEmailVip, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, true, pref.bottomBarExtraContent)
        val intent = Intent(ctx, PHSettingsActivity::class.java)
        intent.putExtras(config.toBundle())
        ctx.startActivity(intent)
        // Returning true marks the click as handled, so no default preference action follows.
        return true
    }

    override fun invoke(value: ua_2?) {
        zu.X(this.preference as ua_2.a_2, this.context as yw, value)
    }
}
