/*
 * The navigation surface gets weight 1f, so it takes all the height left after the divider and the
 * banner view below it.
 */
package com.taltator.puzzlesolver

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The main screen: the navigation content above a divider and the banner view, padded for the
 * system bars.
 */
@Composable
fun MainScreenContent(activity: MainActivity, premiumState: MutableState<Boolean>) {
    Column(Modifier.windowInsetsPadding(WindowInsets.systemBars)) {
        Surface(Modifier.fillMaxWidth().weight(1f), color = MaterialTheme.colors.background) {
            // The camera state's value is read during composition, so a change to it recomposes
            // the navigation content.
            showNavigationContent(premiumState, activity.cameraState.value, activity)
        }
        Divider(Modifier.fillMaxWidth(), thickness = 2.dp)
        // Keying remember on the activity keeps one factory per activity. AndroidView calls the
        // factory only when it first creates the view.
        val factory = remember(activity) { ActivityViewFactory(activity) }
        AndroidView(factory = factory)
    }
}
