package app.dashboard.drawer

import androidx.lifecycle.ViewModel
import tracking.EventTracker
import usecase.LanguageUseCase
import kotlinx.coroutines.flow.MutableStateFlow

class DashboardViewModel(
    val languageUseCase :  LanguageUseCase,
    val eventTracker: EventTracker
) : ViewModel() {
    /**
     * Starts false, so the drawer shows the non-premium items until a language update stores a
     * result.
     */
    val premiumState = MutableStateFlow(false)
}
