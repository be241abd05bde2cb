package com.taltator.puzzlesolver

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavHostController

/**
 * Disposable result to remove the listener from the
 * navController when the composable is removed
 *
 * @property navController [NavHostController] for navigation.
 * @property listener [InterstitialAdListener]
 */
class NavControllerListenerRemover(
    private val navController: NavHostController,
    private val listener: InterstitialAdListener
) : DisposableEffectResult {
    override fun dispose() {
        // Without this, the listener would keep receiving destination changes after the composable
        // leaves, holding on to whatever it references.
        navController.removeOnDestinationChangedListener(listener)
    }
}
