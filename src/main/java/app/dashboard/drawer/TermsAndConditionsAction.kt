/*
 * Reports TERMS_AND_CONDITIONS through onEvent, then, with a non-null activity, has PremiumHelper
 * show the terms and conditions.
 */
package app.dashboard.drawer

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import events.DrawerEvent

class TermsAndConditionsAction(
    private val onEvent: (DrawerEvent) -> Unit,
    private val activity: AppCompatActivity?
) : () -> Unit {
    override operator fun invoke() {
        onEvent(DrawerEvent.TERMS_AND_CONDITIONS)
        activity?.let { PremiumHelper.getInstance().showTermsAndConditions(it) }
    }
}
