/*
 * Serves as the AndroidView update callback: it shows the latest processed bitmap in the ImageView
 * and applies the torch setting.
 */
package app.solver.ui

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class BitmapUpdater(
    private val bitmapState: State<Pair<Bitmap, Any>?>,
    private val torchEnabled: Boolean,
    private val cameraState: MutableState<Camera?>
) : (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        imageView.setImageBitmap(bitmapState.value?.first)
        // Does nothing until a camera has been bound.
        cameraState.value?.cameraControl?.enableTorch(torchEnabled)
    }
}
