/*
 * Reports REMOVE_ADS through onEvent, then, with a non-null activity, calls PremiumHelper's
 * showPremiumOffering with it and the string "drawer".
 */
package app.dashboard.drawer

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import events.DrawerEvent

class RemoveAdsAction(
    private val onEvent: (DrawerEvent) -> Unit,
    private val activity: AppCompatActivity?
) : () -> Unit {
    override operator fun invoke() {
        onEvent(DrawerEvent.REMOVE_ADS)
        activity?.let { PremiumHelper.getInstance().showPremiumOffering(it, "drawer") }
    }
}
