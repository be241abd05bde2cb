/*
 * Shows one language as centered black text, with its own display name on the first line and its
 * English name on a smaller second line.
 */
package app.dashboard.drawer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import localization.AppLanguage

@Composable
internal fun RowScope.LanguageDropdownItem(
    language: AppLanguage,
) {
    Text(
        text = buildAnnotatedString {
            append(language.displayName)
            // Only the text appended inside this span gets the 12 sp size. The display name keeps
            // the Text's default size.
            withStyle(
                style = SpanStyle(fontSize = 12.sp),
            ) {
                // The leading newline puts the English name on its own line. Because the newline
                // sits inside the span, the line break also uses the small size.
                append("\n${language.englishName}")
            }
        },
        color = Color.Black,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
}
