/*
 * Builds the dashboard as a Material Scaffold. DashboardScaffoldContent fills the drawer and
 * DashboardContent fills the body, and both get the same coroutine scope and scaffoldState. The
 * camera and manual clicks are passed through unchanged to the body.
 */
package app.main

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dashboard.drawer.DashboardContent
import app.dashboard.drawer.DashboardScaffoldContent
import app.dashboard.drawer.DashboardViewModel
import tracking.EventTracker
import usecase.LanguageUseCase

/**
 * The dashboard screen: the drawer with its items and, as body, the two input buttons.
 */
@Composable
fun DashboardScreen(
    premiumState: State<Boolean>,
    scaffoldState: ScaffoldState,
    onCameraClick: () -> Unit,
    navigateManualInput: () -> Unit,
    activity: AppCompatActivity,
) {
    // The application context outlives the activity, so the view model can keep it across
    // configuration changes.
    val context = LocalContext.current.applicationContext
    // The factory runs only when no DashboardViewModel is stored for this owner yet, so
    // recomposition and rotation reuse the same instance.
    val viewModel = viewModel { DashboardViewModel(LanguageUseCase(context), EventTracker()) }
    val scope = rememberCoroutineScope()
    Scaffold(
        scaffoldState = scaffoldState,
        drawerContent = { DashboardScaffoldContent(premiumState, activity, viewModel, scope, scaffoldState) },
    ) { padding ->
        DashboardContent(scope, scaffoldState, onCameraClick = onCameraClick, onManualClick = navigateManualInput, padding)
    }
}
