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
    public final CameraState dataSource;
    public final MutableState<Boolean> sessionRepeated;

    public ScreenContentLambda(MutableState<Boolean> sessionRepeated, CameraState dataSource, AppCompatActivity activity, int ignored) {
        this.sessionRepeated = sessionRepeated;
        this.dataSource = dataSource;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Composer arg0, Integer arg1) {
        Composer composer = arg0;
        arg1.getClass();
        // The second argument is only null-checked by unboxing; fixed flags 7 are passed on
        // instead.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
        // Argument order differs from the constructor: session state, data source, activity, then
        // composer.
        NavigationKt.showNavigationContent(this.sessionRepeated, this.dataSource, this.activity, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
