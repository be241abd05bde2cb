/*
 * Composable content callback that draws the app's navigation content from a captured premium
 * state, camera state and activity. Compose calls invoke with the composer and change flags, and
 * the call passes everything to NavigationKt.showNavigationContent.
 */
package com.taltator.puzzlesolver;

import androidx.appcompat.app.AppCompatActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.camera.CameraState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2<Composer, Integer, Unit> {
    public final AppCompatActivity activity;
    public final CameraState cameraState;
    public final MutableState<Boolean> premiumState;

    /**
     * The trailing int is accepted but not stored.
     */
    public ScreenContentLambda(MutableState<Boolean> premiumState, CameraState cameraState, AppCompatActivity activity, int ignored) {
        this.premiumState = premiumState;
        this.cameraState = cameraState;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The incoming changed value is only null-checked and otherwise unused.
        changed.getClass();
        // The flags passed on are built from the constant 7, not from the caller's changed
        // argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
        // Argument order differs from the constructor: premium state, camera state, activity, then
        // composer.
        NavigationKt.showNavigationContent(this.premiumState, this.cameraState, this.activity, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
