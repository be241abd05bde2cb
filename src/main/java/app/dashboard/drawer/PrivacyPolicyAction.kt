/*
 * Reports PRIVACY_POLICY through onEvent, then, when an activity is given, has PremiumHelper show
 * the privacy policy; a null activity sends only the event.
 */
package app.dashboard.drawer

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import events.DrawerEvent

class PrivacyPolicyAction(
    private val onEvent: (DrawerEvent) -> Unit,
    private val activity: AppCompatActivity?
) : () -> Unit {
    override operator fun invoke() {
        onEvent(DrawerEvent.PRIVACY_POLICY)
        activity?.let { PremiumHelper.getInstance().showPrivacyPolicy(it) }
    }
}
