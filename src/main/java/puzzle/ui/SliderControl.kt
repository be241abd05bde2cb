package puzzle.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

/**
 * Interactive slider: the red recenter icon on top, a draggable indicator inside the panel,
 * an increment ("+") button above it and a decrement ("-") button below it.
 */
@Composable
fun ZoomPanSlider(
    modifier: Modifier,
    value: Float,
    onStart: () -> Unit,
    onValueChange: (Float) -> Unit,
    height: Float = 150f,
    stepValue: Float = 0.1f
) {
    // Indicator bounds from the last draw, used to test whether a drag began on it.
    val boundsState = remember { mutableStateOf(Rect.Zero) }
    // True only while a drag that started inside the indicator is in progress.
    val draggingState = remember { mutableStateOf(false) }

    val sliderHeight = with(LocalDensity.current) { height.dp.toPx() }
    val thumbSize = with(LocalDensity.current) { 10.dp.toPx() }
    // The indicator is thumbSize tall, so its top edge can move over sliderHeight minus that,
    // keeping it inside the track.
    val sliderTravel = sliderHeight - thumbSize

    // Initial y for a value in 0..1: with travel 200px, value 0.25 gives y = 200 - 50 = 150.
    // Remembered once, so later changes to value do not move the indicator.
    val offsetState = remember { mutableStateOf(Offset(x = 0f, y = sliderTravel - (value * sliderTravel))) }

    Column(
        modifier = modifier.border(width = 0.5.dp, color = MaterialTheme.colorScheme.outline, shape = RoundedCornerShape(32)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconButton(onClick = onStart, content = iconContent)

        // Moving up lowers y, which raises the value by stepValue of the full range;
        // emitSliderValue clamps at the top.
        IconButton(onClick = {
            emitSliderValue(offsetState.value.y - sliderTravel * stepValue, sliderTravel) { newValue, location ->
                offsetState.value = location
                onValueChange(newValue)
            }
        }) {
            Text(
                text = "+",
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 28.sp)
            )
        }

        Spacer(
            modifier = Modifier
                .width(47.dp)
                .height(0.5.dp)
                .background(MaterialTheme.colorScheme.outline)
        )

        // Track area; a drag only moves the indicator when it started on it.
        Canvas(
            modifier = Modifier
                .width(47.dp)
                .height(height.dp)
                .pointerInput(Unit) {
                    // The pointerInput key is Unit, so this handler keeps the sliderTravel
                    // captured on first composition.
                    detectDragGestures(
                        onDragStart = { start -> draggingState.value = boundsState.value.contains(start) },
                        onDragEnd = { draggingState.value = false },
                        onDrag = { _, dragAmount ->
                            if (draggingState.value) {
                                // dragAmount.y is the change since the last event, so positions
                                // accumulate from the stored offset.
                                emitSliderValue(offsetState.value.y + dragAmount.y, sliderTravel) { newValue, location ->
                                    offsetState.value = location
                                    onValueChange(newValue)
                                }
                            }
                        }
                    )
                },
            onDraw = remember(thumbSize) {
                // Remembered per thumbSize so the same draw object, reading the shared states, is
                // reused across recompositions.
                SliderCanvasDraw(thumbSize, offsetState, boundsState)
            }
        )

        Spacer(
            modifier = Modifier
                .width(47.dp)
                .height(0.5.dp)
                .background(MaterialTheme.colorScheme.outline)
        )

        // Moving down raises y and lowers the value by stepValue; clamped at the bottom.
        IconButton(onClick = {
            emitSliderValue(offsetState.value.y + sliderTravel * stepValue, sliderTravel) { newValue, location ->
                offsetState.value = location
                onValueChange(newValue)
            }
        }) {
            Text(
                text = "-",
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 28.sp)
            )
        }
    }
}

/**
 * Clamps a drag position (in pixels) to [0, travel] and forwards the inverted,
 * normalised value (rounded to two decimals) to [onValue], together with the
 * clamped location.
 */
fun emitSliderValue(
    position: Float,
    travel: Float,
    onValue: (Float, Offset) -> Unit
) {
    // Keeps the indicator within the track; a zero travel would make the division below yield NaN.
    val clamped = if (position < 0f) 0f else if (position > travel) travel else position
    val location = Offset(0f, clamped)

    // Invert: the indicator sits at the top for value 1f.
    val value = 1f - (clamped / travel)
    // Locale.ENGLISH forces a '.' decimal separator so toFloat can parse it; e.g. clamped 37 of
    // 200 gives 0.815, formatted to two decimals.
    onValue("%.2f".format(Locale.ENGLISH, value.coerceIn(0f, 1f)).toFloat(), location)
}
