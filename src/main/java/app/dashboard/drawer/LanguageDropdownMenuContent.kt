/*
 * Builds one menu row per language, in the given array order. Picking a row reports the language
 * to the caller first, then closes the menu by clearing the shared expanded flag.
 */
package app.dashboard.drawer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import localization.AppLanguage

@Composable
internal fun ColumnScope.LanguageDropdownMenuContent(
    onLanguageSelected: (AppLanguage) -> Unit,
    expanded: MutableState<Boolean>,
    languages: Array<AppLanguage>,
) {
    languages.forEach { language ->
        DropdownMenuItem(
            onClick = {
                onLanguageSelected(language)
                expanded.value = false
            },
            contentPadding = PaddingValues(0.dp),
        ) {
            // Item padding is set to zero, so this full-width text centers across the whole row.
            LanguageDropdownItem(language)
        }
    }
}
