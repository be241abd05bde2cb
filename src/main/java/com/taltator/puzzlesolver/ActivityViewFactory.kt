package com.taltator.puzzlesolver

import android.content.Context
import android.view.View
import com.zipoapps.premiumhelper.ui.ads.BannerAdView

/**
 * Creates the banner ad view shown at the bottom of the main screen.
 */
class ActivityViewFactory(private val activity: MainActivity) : (Context) -> View {
    /**
     * The passed context is ignored; the banner is always built on the activity.
     */
    override fun invoke(context: Context): View = BannerAdView(activity)
}
