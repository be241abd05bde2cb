package app.dashboard.drawer

import kotlinx.coroutines.flow.updateAndGet
import localization.AppLanguage

/**
 * Work done by the coroutine that the view model launches when the language changes.
 */
internal class UpdateLanguageCoroutine(
    private val viewModel: DashboardViewModel,
    private val language : AppLanguage
) {
    suspend operator fun invoke() {
        // Stores the use case's result for the new language in the state flow
        viewModel.languageStored.updateAndGet {
            viewModel.languageUseCase.execute(language)
        }
    }
}
