/*
 * Exposes closing a scaffold's drawer as a suspend function value that takes a coroutine scope.
 */
package com.taltator.puzzlesolver

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

/**
 * Closes the drawer of the given [ScaffoldState].
 */
class DrawerCloser(
    private val scaffoldState: ScaffoldState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the closing animation ends or is cancelled.
        scaffoldState.drawerState.close()
    }
}
