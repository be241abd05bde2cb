/*
 * Each frame is processed in three passes over a half-resolution copy. The first converts YUV to
 * RGB with the frame turned upright. The second averages each grid cell and classes it by hue and
 * saturation. The third draws the markers onto a new bitmap. The colours go to onColors before
 * bitmapFlow is set, both with the same array.
 */
package app.solver.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.media.Image
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.flow.MutableStateFlow
import puzzle.ui.PaletteGrid

/**
 * Reads the face in view from each camera frame (YUV_420_888 with its rotation): the nine sticker colours of the
 * centred 3x3 grid as palette codes (0 green, 1 red, 2 blue, 3 orange, 4 white, 5 yellow), handed to onColors,
 * and the upright frame with the grid and the read colours drawn, for bitmapFlow.
 */
class FrameAnalyzer(private val onColors: (IntArray) -> Unit) : (Image, Int) -> Unit {
    val bitmapFlow = MutableStateFlow<Pair<Bitmap, Any>?>(null)
    private val palette = PaletteGrid(3).palette.map { it.toArgb() }

    override fun invoke(image: Image, rotation: Int) {
        // Every second pixel, at the resolution of the chroma planes.
        val w = image.width / 2
        // A 640x480 frame gives w 320 and h 240, so the chroma planes are indexed at (row, col)
        // directly while luma uses twice those coordinates.
        val h = image.height / 2
        val (yPlane, uPlane, vPlane) = image.planes
        // At 90 or 270 degrees the output swaps width and height, so 320x240 becomes 240x320.
        val turned = rotation % 180 != 0
        val outW = if (turned) h else w
        val outH = if (turned) w else h
        val pixels = IntArray(w * h)
        for (row in 0 until h) for (col in 0 until w) {
            // and 0xFF reads the byte as unsigned, 0..255; for chroma, 128 is then taken off to
            // centre it on zero.
            val lum = (yPlane.buffer.get(2 * row * yPlane.rowStride + 2 * col * yPlane.pixelStride).toInt() and 0xFF).toFloat()
            val cb = (uPlane.buffer.get(row * uPlane.rowStride + col * uPlane.pixelStride).toInt() and 0xFF) - 128
            val cr = (vPlane.buffer.get(row * vPlane.rowStride + col * vPlane.pixelStride).toInt() and 0xFF) - 128
            val (x, y) = when (rotation) {
                // The 90 case turns clockwise: the bottom-left source pixel (col 0, row h-1) lands
                // at x 0, y 0, the top-left.
                90 -> h - 1 - row to col
                180 -> w - 1 - col to h - 1 - row
                270 -> row to w - 1 - col
                else -> col to row
            }
            pixels[y * outW + x] = android.graphics.Color.rgb(
                channel(lum + 1.402f * cr), channel(lum - 0.344f * cb - 0.714f * cr), channel(lum + 1.772f * cb)
            )
        }

        // The grid spans 60% of the shorter side. For 240x320 each cell is 240 * 0.6 / 3 = 48 px,
        // centred with left 48 and top 88.
        val cell = minOf(outW, outH) * 0.6f / 3
        val left = (outW - 3 * cell) / 2
        val top = (outH - 3 * cell) / 2
        val colors = IntArray(9) { i ->
            // The mean of the middle half of each cell, away from the sticker edges.
            val x0 = (left + (i % 3 + 0.25f) * cell).toInt()
            val y0 = (top + (i / 3 + 0.25f) * cell).toInt()
            // With cell 48, cell 0 is sampled from (60, 100) over a 24x24 square. maxOf keeps at
            // least one pixel so n is never zero.
            val size = maxOf(1, (cell / 2).toInt())
            var r = 0; var g = 0; var b = 0
            for (y in y0 until y0 + size) for (x in x0 until x0 + size) {
                val p = pixels[y * outW + x]
                r += p shr 16 and 0xFF; g += p shr 8 and 0xFF; b += p and 0xFF
            }
            val n = size * size
            classify(r / n, g / n, b / n)
        }

        val bitmap = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, outW, 0, 0, outW, outH)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        for (i in 0 until 9) {
            val x = left + i % 3 * cell
            val y = top + i / 3 * cell
            paint.style = Paint.Style.FILL
            paint.color = palette[colors[i]]
            // A small filled square in the middle fifth of the cell shows the colour read there,
            // inside a white outline of the whole cell.
            canvas.drawRect(x + cell * 0.4f, y + cell * 0.4f, x + cell * 0.6f, y + cell * 0.6f, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2f
            paint.color = android.graphics.Color.WHITE
            canvas.drawRect(x, y, x + cell, y + cell, paint)
        }
        onColors(colors)
        bitmapFlow.value = bitmap to colors
    }

    private fun channel(value: Float) = value.toInt().coerceIn(0, 255)

    /**
     * Saturation below 0.3 means white whatever the hue. Otherwise the hue picks the colour: red
     * wraps round 0 (330..360 and 0..15), then orange up to 40, yellow up to 75, green up to 170,
     * and blue above that.
     */
    private fun classify(r: Int, g: Int, b: Int): Int {
        val hsv = FloatArray(3)
        android.graphics.Color.RGBToHSV(r, g, b, hsv)
        val hue = hsv[0]
        return when {
            hsv[1] < 0.3f -> 4
            hue < 15f || hue >= 330f -> 1
            hue < 40f -> 3
            hue < 75f -> 5
            hue < 170f -> 0
            else -> 2
        }
    }
}
