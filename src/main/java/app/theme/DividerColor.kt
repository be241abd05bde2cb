/*
 * An opaque light grey for dividers: alpha FF, each channel 0xBD.
 */
package app.theme

import androidx.compose.ui.graphics.Color

val DividerColor = Color(0xFFBDBDBD)
