/*
 * Shows a panel where the user checks and corrects the colors detected for one face before
 * accepting them. A square face grid is drawn from image, and a palette below chooses
 * selectedColor, which is passed to that grid. Changes from the grid are reported through
 * onImageUpdate. Cancel and Correct only call their callbacks, and the panel keeps no copy of the
 * image.
 */
package app.solver.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.taltator.puzzlesolver.rcs.R
import palette.ColorPalette
import puzzle.ui.PaletteGrid
import puzzle.ui.puzzleFace

@Composable
public fun VerifyState(
    gridSize: Int,
    image: IntArray,
    onClickCorrect: () -> Unit,
    onClickCancel: () -> Unit,
    onImageUpdate: (IntArray) -> Unit
) {
    val padding = 20.dp
    val gridSizeState = rememberUpdatedState(gridSize)
    // The chosen palette color is local to this composable, starts at index 0 and resets if the
    // panel leaves composition.
    var selectedColor by remember {
        mutableStateOf(0)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color(0xFF525252), RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.verify_state),
            modifier = Modifier.padding(top = 4.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
        val faceSize = gridSizeState.value
        // faceSize fills every size argument of PaletteGrid, so the face grid follows the same
        // gridSize as the palette below, inside a fixed 300 by 300 Size.
        puzzleFace(
            PaletteGrid(faceSize, faceSize, Size(300f, 300f), faceSize),
            selectedColor,
            image = image,
            PaddingValues(top = padding),
            onImageUpdate = onImageUpdate
        )
        // Picking a palette entry only sets selectedColor, which recomposes the face grid with the
        // new choice.
        ColorPalette(
            PaletteGrid(gridSizeState.value),
            contentPadding = PaddingValues(top = padding),
            onValueChanged = {
                selectedColor = it
            }
        )
        Row(
            modifier = Modifier
                .padding(
                    top = padding
                )
        ) {
            // Cancel and Correct each take weight 1f, so they split the row width equally.
            Button(
                onClick = onClickCancel,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .weight(1f),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Red
                ),
            ) {
                ButtonLabel(
                    modifier = null,
                    resId = R.string.cancel
                )
            }

            // Correct only calls onClickCorrect; saving the edited image is left to the caller.
            Button(
                onClick = onClickCorrect,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .weight(1f),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Green
                ),
            ) {
                ButtonLabel(
                    modifier = null,
                    resId = R.string.correct
                )
            }
        }
    }
}
