// Stand-in for the SDK's settings screen configuration, handed to PHSettingsActivity as a Bundle.
package com.zipoapps.premiumhelper.ui.settings

import android.os.Bundle

class SettingsConfig(
    val supportEmail: String? = null,
    val supportEmailVip: String? = null,
    val showBottomBar: Boolean = false,
    val bottomBarExtraContent: String? = null
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("support_email", supportEmail)
        putString("support_email_vip", supportEmailVip)
        putBoolean("show_bottom_bar", showBottomBar)
        putString("bottom_bar_extra_content", bottomBarExtraContent)
    }
}
