/*
 * Shows an interstitial ad on each navigation destination change unless the user has an active
 * purchase. Navigating to the camera screen shows no ad while the camera permission is not
 * granted. Any other route always reaches the purchase check.
 */
package com.taltator.puzzlesolver

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.zipoapps.premiumhelper.Premium
import com.zipoapps.premiumhelper.PremiumHelper
import screens.Screen
import timber.log.Timber

class InterstitialAdListener(
    @JvmField val context: Context,
    @JvmField val activity: AppCompatActivity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // No ad on the camera screen until the camera permission is granted
        if (destination.route == Screen.CameraInput.route) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        // The log line runs before the purchase check, so it also appears for users who get no ad.
        Timber.d("InterstitialAd: showInterstitialAd(): Activity=%s", activity.javaClass.simpleName)
        if (!Premium.hasActivePurchase()) {
            PremiumHelper.getInstance().showInterstitialAd(activity)
        }
    }
}
