package puzzle.theme

import androidx.compose.ui.graphics.Color

// The orange face of the palette.
val AccentColor = Color(0xFFFF8C00)
