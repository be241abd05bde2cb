package app.dashboard.drawer

import analytics.EventLogger
import events.DrawerEvent

/**
 * Work done by the coroutine that the view model launches to log a drawer event.
 */
internal class LogEventCoroutine(
    private val viewModel: DashboardViewModel,
    private val event : DrawerEvent
) {
    /**
     * Hands the event to the view model's tracker through the shared logger, so every drawer event
     * is recorded the same way.
     */
    operator fun invoke() {
        EventLogger.log(viewModel.eventTracker, event)
    }
}
