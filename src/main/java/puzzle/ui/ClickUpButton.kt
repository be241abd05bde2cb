/*
 * Shows a bottom bar with a transparent background. The caller's content fills its action row, and
 * its floating button is an UpButton that runs the click callback. The object gives two more ways
 * to call the same function.
 */
package puzzle.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import puzzle.common.UpButton

@Composable
fun showButton(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = {},
    onClickUp: () -> Unit
) {

    BottomAppBar(
        actions = content,
        modifier = modifier,
        floatingActionButton = { UpButton(onClickUp) },
        containerColor = Color.Transparent
    )

}

/**
 * The call forms ClickUpButton(...) and ClickUpButton.showButton(...) of showButton.
 */
object ClickUpButton {
    @Composable
    operator fun invoke(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit = {}, onClick: () -> Unit) =
        showButton(modifier, content, onClick)

    /**
     * Qualified with the package so the call reaches the top-level function instead of recursing
     * into this member.
     */
    @Composable
    fun showButton(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit = {}, onClick: () -> Unit) =
        puzzle.ui.showButton(modifier, content, onClick)
}
