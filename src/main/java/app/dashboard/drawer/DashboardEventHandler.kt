/*
 * Handles a drawer item's event by logging it through the view model on an IO-dispatched
 * coroutine, then closing the drawer in the UI scope without waiting for logging.
 */
package app.dashboard.drawer

import androidx.compose.material.ScaffoldState
import androidx.lifecycle.viewModelScope
import events.DrawerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DashboardEventHandler(
    val viewModel: DashboardViewModel,
    val scope: CoroutineScope,
    val state: ScaffoldState,
) : (DrawerEvent) -> Unit {
    override fun invoke(analyticsEvent: DrawerEvent) {
        // Running in viewModelScope ties the logging to the view model's lifetime.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.logEvent(analyticsEvent)
        }
        scope.launch(block = CloseDrawerCoroutine(state))
    }
}
