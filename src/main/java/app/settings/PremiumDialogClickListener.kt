/*
 * Clicking the preference shows the PremiumHelper rate dialog through the host activity's support
 * fragment manager.
 */
package app.settings

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference

import com.zipoapps.premiumhelper.PremiumHelper

class PremiumDialogClickListener(val context: Any) :
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val ctx = this.context as Context
        // Only an AppCompatActivity supplies a support fragment manager; any other context skips
        // the dialog, but the click is still reported as handled.
        if (ctx is AppCompatActivity) {
            val fragmentManager = ctx.supportFragmentManager
            val premiumHelper = PremiumHelper.getInstance()
            premiumHelper.showRateDialog(fragmentManager)
        }
        return true
    }
}
