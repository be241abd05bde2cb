/*
 * Handles a language choice as a callable: it applies the language's code to the locale, reports
 * the change-language drawer event, then passes the language on.
 */
package app.dashboard.drawer

import android.content.Context
import events.DrawerEvent
import localization.AppLanguage
import locale.LocaleUpdater

class ChangeLanguageAction(
    private val context: Context,
    private val onEvent: (DrawerEvent) -> Unit,
    private val onLanguageChanged : (AppLanguage) -> Unit
) : (AppLanguage) -> Unit {
    override operator fun invoke(language : AppLanguage) {
        LocaleUpdater.updateLocale(context, language.code)
        onEvent(DrawerEvent.CHANGE_LANGUAGE)
        onLanguageChanged(language)
    }
}
