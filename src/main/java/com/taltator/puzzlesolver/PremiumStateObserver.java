package com.taltator.puzzlesolver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import runtime.MutableValue;

public final class PremiumStateObserver implements LifecycleEventObserver {
    public final MutableValue mutableState;

    public PremiumStateObserver(MutableValue mutableState) {
        this.mutableState = mutableState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Premium status is re-read on every resume, so a purchase made elsewhere shows up on
        // return.
        if (event == Lifecycle.Event.ON_RESUME) {
            // The value is pushed into the state as-is, so observers may see null.
            Boolean premium = com.zipoapps.premiumhelper.d_2.b();
            mutableState.setValue(premium);
        }
    }
}
