/*
 * Keeps the language use case, the event tracker and a flag for whether the last chosen language
 * was stored. Logging and language updates are each handed to a one-shot helper object that is
 * built and invoked at once.
 */
package app.dashboard.drawer

import androidx.lifecycle.ViewModel
import events.DrawerEvent
import localization.AppLanguage
import tracking.EventTracker
import usecase.LanguageUseCase
import kotlinx.coroutines.flow.MutableStateFlow

class DashboardViewModel(
    val languageUseCase :  LanguageUseCase,
    val eventTracker: EventTracker
) : ViewModel() {
    /**
     * Whether the last chosen language was stored.
     */
    val languageStored = MutableStateFlow(false)

    fun logEvent(event: DrawerEvent) = LogEventCoroutine(this, event)()

    suspend fun updateLanguage(language: AppLanguage) = UpdateLanguageCoroutine(this, language)()
}
