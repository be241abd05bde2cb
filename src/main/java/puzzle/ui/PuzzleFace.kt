/*
 * Draws one face on a Canvas sized from the shape's own size and turns taps into painted cells.
 * The shape, image and colour are copied into remembered state holders on every recomposition, so
 * the tap handler, which outlives recompositions, always reads the current values.
 */
package puzzle.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import puzzle.common.GeoShape

/**
 * One face drawn by GridDrawer; a tap paints the cell under it with color (TouchSelector) and
 * reports the new array through onImageUpdate.
 */
@Composable
fun puzzleFace(
    spec: GeoShape,
    color: Int,
    image: IntArray,
    contentPadding: PaddingValues = PaddingValues(),
    onImageUpdate: (IntArray) -> Unit
) {
    // remember keeps one holder across recompositions, and apply overwrites its value each time,
    // so TouchSelector sees new arguments without the gesture restarting.
    val shapeState: MutableState<GeoShape> = remember { mutableStateOf(spec) }.apply { value = spec }
    val imageState = remember { mutableStateOf(image) }.apply { value = image }
    val colorState = remember { mutableStateOf(color) }.apply { value = color }
    Canvas(
        modifier = Modifier
            .padding(contentPadding)
            .size(with(LocalDensity.current) { spec.size.toDpSize() })
            .testTag("puzzleFace")
            .pointerInput(onImageUpdate) {
                // The pointerInput block is keyed on onImageUpdate, so the gesture detector
                // restarts only when that callback changes.
                detectTapGestures(onTap = TouchSelector(onImageUpdate, shapeState, imageState, colorState))
            },
        onDraw = GridDrawer(shapeState, image)
    )
}
