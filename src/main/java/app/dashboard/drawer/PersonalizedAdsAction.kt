/*
 * Reports PERSONALIZED_ADS through onEvent, then, only with a non-null activity, has PremiumHelper
 * show its consent dialog.
 */
package app.dashboard.drawer

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import events.DrawerEvent

class PersonalizedAdsAction(
    private val onEvent: (DrawerEvent) -> Unit,
    private val activity: AppCompatActivity?
) : () -> Unit {
    override operator fun invoke() {
        onEvent(DrawerEvent.PERSONALIZED_ADS)
        activity?.let { PremiumHelper.getInstance().showConsentDialog(it) }
    }
}
