/*
 * Registers a MainActivityCallback for when the context becomes available, and keeps one
 * ActivityHolder that component() returns.
 */
package com.taltator.puzzlesolver;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    boolean initialized;
    private final ActivityHolder component = new ActivityHolder() {
    };

    public BaseActivity() {
        addOnContextAvailableListener(new MainActivityCallback(this));
    }

    public ActivityHolder component() {
        return component;
    }
}
