/*
 * Reports RATE_APP through onEvent, then, with a non-null activity, passes its
 * supportFragmentManager to PremiumHelper's showRateDialog.
 */
package app.dashboard.drawer

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import events.DrawerEvent

class RateAppAction(
    private val onEvent: (DrawerEvent) -> Unit,
    private val activity: AppCompatActivity?
) : () -> Unit {
    override operator fun invoke() {
        onEvent(DrawerEvent.RATE_APP)
        activity?.let { PremiumHelper.getInstance().showRateDialog(it.supportFragmentManager) }
    }
}
