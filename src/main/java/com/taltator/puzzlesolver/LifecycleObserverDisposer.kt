package com.taltator.puzzlesolver

import androidx.lifecycle.w_2
import q1.l0_2

/**
 * Dispose action that detaches the premium state observer from the owner's lifecycle when the
 * effect leaves composition.
 */
class LifecycleObserverDisposer(
    @JvmField val lifecycleOwner: w_2,
    @JvmField val observer: PremiumStateObserver
) : l0_2 {
    override fun a() {
        lifecycleOwner.lifecycle.c(observer)
    }
}
