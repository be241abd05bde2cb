/*
 * Callback that starts updateLanguage on a new main-dispatcher coroutine scope for each selected
 * language, returning to the caller without waiting.
 */
package app.dashboard.drawer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localization.AppLanguage

internal class LanguageSelectedHandler(
    val viewModel: DashboardViewModel,
) : (AppLanguage) -> Unit {
    override fun invoke(language: AppLanguage) {
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.updateLanguage(language)
        }
    }
}
