package com.taltator.puzzlesolver;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityCallback implements OnContextAvailableListener {
    public final BaseActivity owner;

    public MainActivityCallback(BaseActivity baseActivity) {
        this.owner = baseActivity;
    }

    // Runs the one-time setup for the activity the first time its context is ready.
    @Override
    public final void onContextAvailable(Context context) {
        BaseActivity baseActivity = this.owner;
        // The flag makes setup run once; later context-ready calls skip it entirely.
        if (!baseActivity.initialized) {
            baseActivity.initialized = true;
            ActivityHolder holder = baseActivity.component();
            holder.getClass();
        }
    }
}
