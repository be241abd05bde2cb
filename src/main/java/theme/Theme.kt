/*
 * Defines the app's colours and a wrapper that sets up both the Material and Material 3 themes
 * from the same primary and secondary colours, so components from either library match. The
 * caller's flag chooses the dark or light variants.
 */
package theme

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val BackgroundGradientStart = Color(0xFF3949AB)
val BackgroundGradientEnd = Color(0xFF1A237E)

object DrawerColors {
    val start = Color(0xFF5C6BC0)
    val end = Color(0xFF283593)
}

private val Primary = Color(0xFF3F51B5)
private val Secondary = Color(0xFFFF8C00)

object Theme {
    @Composable
    fun appTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
        val colors = if (darkTheme) darkColors(primary = Primary, secondary = Secondary)
        else lightColors(primary = Primary, secondary = Secondary)
        val colorScheme = if (darkTheme) darkColorScheme(primary = Primary, secondary = Secondary)
        else lightColorScheme(primary = Primary, secondary = Secondary)
        androidx.compose.material.MaterialTheme(colors = colors) {
            // Material 3 is nested inside the Material theme, so the content sees both colour
            // sets.
            androidx.compose.material3.MaterialTheme(colorScheme = colorScheme, content = content)
        }
    }
}
