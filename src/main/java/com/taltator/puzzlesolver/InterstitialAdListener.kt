package com.taltator.puzzlesolver

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import screens.Screen

/**
 * Navigation listener that tries an interstitial on each destination change.
 */
class InterstitialAdListener(
    @JvmField val context: Context,
    @JvmField val activity: AppCompatActivity
) : androidx.navigation.e_2.b_2 {
    override fun a(controller: androidx.navigation.e_2, destination: androidx.navigation.i_2) {
        // No ad on the camera screen until the camera permission is granted
        if (destination.i == Screen.CameraInput.route) {
            // A value of 0 means granted, so any other result skips the ad.
            if (k4.a_2.checkSelfPermission(context, android.Manifest.permission.CAMERA) != 0) {
                return
            }
        }

        val args = arrayOfNulls<Any>(1)
        args[0] = activity.javaClass.simpleName
        rk.a_2.a("InterstitialAd: showInterstitialAd(): Activity=%s", *args)
        // The interstitial is requested only when that premium helper check is false.
        if (!com.zipoapps.premiumhelper.d_2.b()) {
            com.zipoapps.premiumhelper.e_2.n(com.zipoapps.premiumhelper.e_2.a_2.a(), activity, null, false, 16)
        }
    }
}
