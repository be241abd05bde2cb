package com.taltator.puzzlesolver;

import base.UnitValue;

import fn.NullaryFunction;

import navigation.RouteNavigator;

import screens.Screen;

public final class NavigateManualInputAction implements NullaryFunction {
    public final RouteNavigator navController;

    public NavigateManualInputAction(RouteNavigator navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        RouteNavigator controller = this.navController;

        // Navigation always targets the manual-input route, whatever the current screen.
        String route = Screen.ManualInput.getRoute();
        androidx.navigation.e_2.n(controller, route);
        return UnitValue.INSTANCE;
    }
}
