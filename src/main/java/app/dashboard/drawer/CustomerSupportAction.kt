/*
 * Reports the customer support drawer event first, then, only when an activity is present, reads
 * the support and VIP support addresses from resources and passes both to SupportMailer.
 */
package app.dashboard.drawer

import androidx.appcompat.app.AppCompatActivity
import com.taltator.puzzlesolver.rcs.R
import mail.SupportMailer
import events.DrawerEvent

class CustomerSupportAction(
    private val onEvent: (DrawerEvent) -> Unit,
    private val activity: AppCompatActivity?
) : () -> Unit {
    override operator fun invoke() {
        onEvent(DrawerEvent.CUSTOMER_SUPPORT)
        activity?.let {
            val email = activity.getString(R.string.support_email)
            val vipEmail = activity.getString(R.string.vip_support_email)
            SupportMailer.sendEmail(activity, email, vipEmail)
        }
    }
}
