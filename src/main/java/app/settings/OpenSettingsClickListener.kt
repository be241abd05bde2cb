package app.settings

import android.content.Context
import android.content.Intent

import androidx.preference.Preference

import com.zipoapps.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import com.zipoapps.premiumhelper.ui.settings.SettingsConfig

/**
 * Both constructor values are typed as Any and cast on click.
 */
class OpenSettingsClickListener(val preference: Any, val context: Any) :
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val pref = this.preference as OpenSettingsPreference
        val ctx = this.context as Context
        // Only the support emails, the true flag and the bottom-bar content are taken from the
        // preference; every other settings field is left at its default.
        val config = SettingsConfig(supportEmail = pref.supportEmail, supportEmailVip = pref.supportEmailVip,
            showBottomBar = true, bottomBarExtraContent = pref.bottomBarExtraContent)
        val intent = Intent(ctx, PHSettingsActivity::class.java)
        intent.putExtras(config.toBundle())
        ctx.startActivity(intent)
        // Returning true marks the click as handled, so no default preference action follows.
        return true
    }
}
