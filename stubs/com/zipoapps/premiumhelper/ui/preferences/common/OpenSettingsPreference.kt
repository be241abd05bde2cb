// Stand-in for the SDK's "open settings" preference: holds what its click listener reads.
package com.zipoapps.premiumhelper.ui.preferences.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference

class OpenSettingsPreference(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
    var supportEmail: String? = null
    var supportEmailVip: String? = null
    var bottomBarExtraContent: String? = null
}
