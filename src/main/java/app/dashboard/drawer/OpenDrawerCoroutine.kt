package app.dashboard.drawer

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

// Opens the navigation drawer.
internal class OpenDrawerCoroutine(
    val state: ScaffoldState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the open animation ends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused here too; open() suspends in the caller's coroutine.
        state.drawerState.open()
    }
}
