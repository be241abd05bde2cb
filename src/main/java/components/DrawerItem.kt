/*
 * Draws one drawer entry by passing the text, line limit, overflow and click straight to
 * AppButton, with fillMaxWidth added to the caller's modifier.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import puzzle.buttons.AppButton

/**
 * One full-width entry of the dashboard drawer.
 */
@Composable
fun DrawerItem(
    modifier: Modifier,
    text: String,
    maxLines: Int,
    overflow: TextOverflow,
    onClick: () -> Unit,
) {
    AppButton(modifier.fillMaxWidth(), text, maxLines, overflow, onClick)
}
