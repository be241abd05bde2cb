package app.dashboard.drawer

import android.content.Context
import com.zipoapps.premiumhelper.d_2
import events.DrawerEvent

class ShareAppAction(
    private val context: Context,
    private val onEvent: (DrawerEvent) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        // The event is reported before the share call, so it is recorded even if sharing fails.
        onEvent(DrawerEvent.SHARE_APP)
        d_2.a_2.a(context)
    }
}
