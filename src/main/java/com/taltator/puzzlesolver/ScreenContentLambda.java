package com.taltator.puzzlesolver;

import androidx.appcompat.app.AppCompatActivity;

import base.UnitValue;

import composition.ChangeFlags;

import data.DataSource;

import fn.BinaryFunction;

import runtime.ComposeContext;
import runtime.MutableValue;

public final class ScreenContentLambda implements BinaryFunction {
    public final AppCompatActivity activity;
    public final DataSource dataSource;
    public final MutableValue sessionRepeated;

    public ScreenContentLambda(MutableValue sessionRepeated, DataSource dataSource, AppCompatActivity activity, int ignored) {
        this.sessionRepeated = sessionRepeated;
        this.dataSource = dataSource;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        ComposeContext composer = (ComposeContext) arg0;
        ((Integer) arg1).getClass();
        // The second argument is only null-checked by unboxing; fixed flags 7 are passed on
        // instead.
        int changedFlags = ChangeFlags.normalize(7);
        // Argument order differs from the constructor: session state, data source, activity, then
        // composer.
        NavigationKt.ShowNavigationContent(this.sessionRepeated, this.dataSource, this.activity, composer, changedFlags);
        return UnitValue.INSTANCE;
    }
}
