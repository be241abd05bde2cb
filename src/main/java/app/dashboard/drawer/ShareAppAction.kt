/*
 * Reports the share-app drawer event first, then asks Premium.Utils to share the app using the
 * given context.
 */
package app.dashboard.drawer

import android.content.Context
import com.zipoapps.premiumhelper.Premium
import events.DrawerEvent

class ShareAppAction(
    private val context: Context,
    private val onEvent: (DrawerEvent) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onEvent(DrawerEvent.SHARE_APP)
        Premium.Utils.shareMyApp(context)
    }
}
