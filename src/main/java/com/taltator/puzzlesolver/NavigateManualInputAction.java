/*
 * Zero-argument callback that, on each call, tells the held NavController to navigate to the route
 * of the manual-input screen.
 */
package com.taltator.puzzlesolver;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import screens.Screen;

public final class NavigateManualInputAction implements Function0<Unit> {
    public final NavController navController;

    public NavigateManualInputAction(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        NavController controller = this.navController;

        String route = Screen.ManualInput.getRoute();
        controller.navigate(route);
        // Function0<Unit> must return a value, so the shared Unit instance is returned.
        return Unit.INSTANCE;
    }
}
