/*
 * Wraps a Material Button whose text colour is chosen from the background's luminance, with
 * optional icons placed in a row beside a padded label. maxLines and overflow control how the
 * label wraps; by default it has unlimited lines and is clipped.
 */
package puzzle.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The app's labelled button: a text with optional icons before and after it.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onClick: () -> Unit,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colors.primary,
    shape: Shape = MaterialTheme.shapes.small,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // Backgrounds with luminance above 0.5 get black text and darker ones get white; for example,
    // pure white (luminance 1) gives black text and pure black gives white. The disabled colours
    // are ButtonDefaults' own.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
            contentColor = if (color.luminance() > 0.5f) Color.Black else Color.White,
        ),
    ) {
        // The leading icon, text and trailing icon appear in that order, and a null icon takes no
        // space.
        Row(verticalAlignment = Alignment.CenterVertically) {
            leadingIcon?.invoke()
            Text(
                text = text,
                maxLines = maxLines,
                overflow = overflow,
                modifier = Modifier.padding(horizontal = 4.dp),
            )
            trailingIcon?.invoke()
        }
    }
}
