/*
 * Draws the language button and its dropdown inside an ExposedDropdownMenuBox, and the shared
 * expanded state is the only link between the two. Tapping the button toggles that state, and
 * dismissing the menu sets it to false. Choosing a menu item also resets it to false.
 */
package app.dashboard.drawer

import androidx.compose.foundation.background
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.taltator.puzzlesolver.rcs.R
import localization.AppLanguage
import puzzle.buttons.AppButton
import testing.TestTags

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.LanguageDropdownBox(
    onLanguageSelected: (AppLanguage) -> Unit,
    expanded: MutableState<Boolean>,
    languages: Array<AppLanguage>,
) {
    // The label is read on each composition, so it follows the current locale's resources.
    val label = stringResource(id = R.string.language)
    // One line, ellipsized. Clicking flips the expanded state.
    AppButton(
        Modifier.testTag(TestTags.ChangeLanguage.tag),
        label,
        1,
        TextOverflow.Ellipsis,
        { expanded.value = !expanded.value },
    )
    // The menu reads expanded on every recomposition, so any write to that state shows or hides
    // it. The tag lets tests find the list.
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = Modifier
            .background(Color.White)
            .testTag(TestTags.ChangeLanguageDropDown.tag),
    ) {
        LanguageDropdownMenuContent(
            onLanguageSelected,
            expanded,
            languages,
        )
    }
}
