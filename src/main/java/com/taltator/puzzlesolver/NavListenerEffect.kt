package com.taltator.puzzlesolver

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController

class NavListenerEffect(
    @JvmField val navController: NavHostController,
    @JvmField val context: Context,
    @JvmField val activity: AppCompatActivity
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Registers the ad listener for the composition's lifetime; the returned remover detaches it
     * on dispose. The controller notifies the new listener of the current destination right away.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = InterstitialAdListener(context, activity)

        navController.addOnDestinationChangedListener(listener)

        return NavControllerListenerRemover(navController, listener)
    }
}
