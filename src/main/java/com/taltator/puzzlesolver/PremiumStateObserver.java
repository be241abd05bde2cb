/*
 * Lifecycle observer that copies the current purchase status into a Compose state each time the
 * observed owner resumes, so anything reading that state picks up purchases made while the screen
 * was away.
 */
package com.taltator.puzzlesolver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.MutableState;

import com.zipoapps.premiumhelper.Premium;

public final class PremiumStateObserver implements LifecycleEventObserver {
    public final MutableState<Boolean> premiumState;

    public PremiumStateObserver(MutableState<Boolean> premiumState) {
        this.premiumState = premiumState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Every other lifecycle event is ignored; resume is the only point where the status is
        // re-read.
        if (event == Lifecycle.Event.ON_RESUME) {
            Boolean premium = Premium.hasActivePurchase();
            premiumState.setValue(premium);
        }
    }
}
