/*
 * On create, the activity reads the back camera's state and, when a back camera exists, keeps
 * cameraState current through a CameraManager availability callback that onDestroy unregisters.
 * The premium flag starts from hasActivePurchase(). An observer added inside the composition keeps
 * the flag current, and the effect returns a LifecycleObserverDisposer whose dispose runs when the
 * effect leaves. Both values are MutableState, so the UI that setContent installs recomposes when
 * they change.
 */
package com.taltator.puzzlesolver

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.camera.CameraState
import com.zipoapps.premiumhelper.Premium
import timber.log.Timber

class MainActivity : BaseActivity() {
    // Holds hasActivePurchase(), re-read on every resume.
    val premiumState: MutableState<Boolean> = mutableStateOf(Premium.hasActivePurchase())
    /**
     * Error until readBackCameraState sets it, which happens before setContent.
     */
    val cameraState: MutableState<CameraState> = mutableStateOf(CameraState.Error)
    private var cameraCallback: CameraManager.AvailabilityCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event tracker, the SDK stand-in and the interstitial listener log through Timber.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        readBackCameraState()
        setContent {
            DisposableEffect(this) {
                val observer = PremiumStateObserver(premiumState)
                lifecycle.addObserver(observer)
                LifecycleObserverDisposer(this@MainActivity, observer)
            }
            MainScreenWrapper(this, premiumState)
        }
    }

    override fun onDestroy() {
        // The callback is non-null only if registration succeeded; with no back camera, or after a
        // failure, nothing is unregistered.
        cameraCallback?.let { (getSystemService(CAMERA_SERVICE) as CameraManager).unregisterAvailabilityCallback(it) }
        super.onDestroy()
    }

    // Back camera: none -> NoCamera, present -> Available, opened elsewhere -> InUse, failure -> Error.
    private fun readBackCameraState() {
        try {
            val manager = getSystemService(CAMERA_SERVICE) as CameraManager
            val backId = manager.cameraIdList.firstOrNull {
                // The first back-facing camera in the list is chosen; other back cameras are not
                // watched.
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) ==
                    CameraCharacteristics.LENS_FACING_BACK
            }
            if (backId == null) {
                cameraState.value = CameraState.NoCamera
                return
            }
            cameraState.value = CameraState.Available
            val callback = object : CameraManager.AvailabilityCallback() {
                override fun onCameraAvailable(cameraId: String) {
                    // Changes to other camera IDs are ignored, so only the chosen back camera
                    // moves the state.
                    if (cameraId == backId) cameraState.value = CameraState.Available
                }

                override fun onCameraUnavailable(cameraId: String) {
                    if (cameraId == backId) cameraState.value = CameraState.InUse
                }
            }
            // A null handler delivers callbacks on the calling thread's looper, which here is the
            // main thread.
            manager.registerAvailabilityCallback(callback, null)
            cameraCallback = callback
        } catch (e: Exception) {
            // An exception at any step, even after Available was set, ends in Error.
            cameraState.value = CameraState.Error
        }
    }
}
