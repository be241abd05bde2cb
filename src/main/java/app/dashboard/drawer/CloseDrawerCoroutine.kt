/*
 * Suspend function object launched by DashboardEventHandler; drawerState.close() suspends until
 * the drawer has finished closing.
 */
package app.dashboard.drawer

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

// Closes the navigation drawer.
internal class CloseDrawerCoroutine(
    val state: ScaffoldState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.drawerState.close()
    }
}
