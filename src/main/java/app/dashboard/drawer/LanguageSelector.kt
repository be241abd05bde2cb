/*
 * Public entry point for the language picker. It lists every AppLanguage value and owns the
 * expanded flag, which LanguageDropdownBox and its menu items read and write.
 */
package app.dashboard.drawer

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import localization.AppLanguage

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LanguageSelector(
    modifier: Modifier,
    onLanguageSelected: (AppLanguage) -> Unit,
) {
    // values() returns a new array in declaration order on each recomposition.
    val languages = AppLanguage.values()
    // remember keeps the flag across recompositions, and the menu starts closed.
    val expanded = remember { mutableStateOf(false) }

    ExposedDropdownMenuBox(
        expanded = expanded.value,
        // The button inside flips the state; flipping it here too would undo each tap.
        onExpandedChange = {},
        modifier = modifier,
    ) {
        LanguageDropdownBox(
            onLanguageSelected,
            expanded,
            languages,
        )
    }
}
