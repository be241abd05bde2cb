/*
 * Builds the ImageView that AndroidView hosts, and once the camera provider is ready it binds the
 * back camera's image analysis to the given lifecycle. Each frame that carries an image is passed,
 * with its rotation, to onFrame on a four-thread pool. The bound Camera is published through
 * cameraState so the updater can switch the torch. No preview use case is bound, so the ImageView
 * shows only bitmaps set on it elsewhere.
 */
package app.solver.ui

import android.content.Context
import android.media.Image
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executors

internal class CameraPreviewFactory(
    private val lifecycleOwner: LifecycleOwner,
    private val onFrame: (Image, Int) -> Unit,
    private val cameraState: MutableState<Camera?>
) : (Context) -> ImageView {
    @OptIn(markerClass = [ExperimentalGetImage::class])
    override fun invoke(context: Context): ImageView {
        val previewView = ImageView(context)
        previewView.scaleType = ImageView.ScaleType.CENTER_CROP

        // Camera setup is skipped when the view is rendered in edit mode.
        if (!previewView.isInEditMode) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

            cameraProviderFuture.addListener(
                {
                    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so
                    // slow processing never queues stale frames.
                    val options = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()

                    // The analysis pool is shut down when the lifecycle the camera is bound to ends.
                    val analysisExecutor = Executors.newFixedThreadPool(4)
                    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) = analysisExecutor.shutdown()
                    })
                    try {
                        options.setAnalyzer(
                            analysisExecutor
                        ) { img ->
                            val image = img.image
                            if (image != null) {
                                onFrame(image, img.imageInfo.rotationDegrees)
                            }
                            // Every ImageProxy is closed, including ones without an image, so
                            // CameraX can deliver the next frame; onFrame must finish with the
                            // Image before returning.
                            img.close()
                        }

                        cameraProviderFuture.get().apply {
                            // Unbinding everything first leaves this analysis use case as the only
                            // one bound.
                            unbindAll()
                            cameraState.value = bindToLifecycle(
                                lifecycleOwner,
                                CameraSelector.DEFAULT_BACK_CAMERA,
                                options
                            )
                        }
                    } catch (e: Exception) {
                        // Binding failures are only printed, and cameraState keeps its previous
                        // value.
                        e.printStackTrace()
                    }
                },
                ContextCompat.getMainExecutor(context)
            )
        }
        return previewView
    }
}
