// Stand-in for the SDK's premium support preference: the support and VIP support addresses.
package com.zipoapps.premiumhelper.ui.preferences.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference

class PremiumSupportPreference(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
    var email: String = ""
    var vipEmail: String? = null
}
