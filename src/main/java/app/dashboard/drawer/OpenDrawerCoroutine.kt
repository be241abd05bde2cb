package app.dashboard.drawer

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

// Opens the navigation drawer.
internal class NavigateToCameraCoroutine(
    val state: ScaffoldState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the open animation ends; despite its name this only opens the drawer.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.drawerState.open()
    }
}
