/*
 * Removes the observer from the owner's lifecycle when the Compose effect is disposed, undoing its
 * earlier registration.
 */
package com.taltator.puzzlesolver

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposer(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val observer: PremiumStateObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
