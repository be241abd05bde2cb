/*
 * Builds the drawer body by wrapping the view model in the two callback objects DrawerContent
 * expects, then passes them along with the premium flag and the activity. The closeDrawer callback
 * also logs the event before closing.
 */
package app.dashboard.drawer

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ColumnScope.DashboardScaffoldContent(
    premiumState: State<Boolean>,
    activity: AppCompatActivity,
    viewModel: DashboardViewModel,
    scope: CoroutineScope,
    state: ScaffoldState,
) {
    // Keyed on all three inputs, remember keeps the same handler across recompositions and builds
    // a new one only when one of them changes.
    val onEvent = remember(viewModel, scope, state) {
        DashboardEventHandler(viewModel, scope, state)
    }
    val onLanguageSelected = remember(viewModel) {
        LanguageSelectedHandler(viewModel)
    }
    DrawerContent(
        premiumState = premiumState,
        activity = activity,
        closeDrawer = onEvent,
        onChangeLanguage = onLanguageSelected,
    )
}
