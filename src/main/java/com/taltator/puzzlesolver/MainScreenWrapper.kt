package com.taltator.puzzlesolver

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import theme.Theme

/**
 * Wraps MainScreenContent in the app theme, light.
 */
@Composable
fun MainScreenWrapper(activity: MainActivity, premiumState: MutableState<Boolean>) {
    Theme.appTheme(false) {
        MainScreenContent(activity, premiumState)
    }
}
