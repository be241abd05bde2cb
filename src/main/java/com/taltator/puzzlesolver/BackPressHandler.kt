/*
 * Decides what one back press does. An open drawer is closed and nothing else happens. Off the
 * dashboard, the back stack is popped. On the dashboard, the premium helper's rate configuration
 * chooses between showing an in-app review and asking the ad manager whether the activity should
 * finish.
 */
package com.taltator.puzzlesolver

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.DrawerValue
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavHostController
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.ExitAfterReviewListener
import com.zipoapps.premiumhelper.ui.rate.RateHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screens.Screen

class BackPressHandler(
    @JvmField val scaffoldState: ScaffoldState,
    @JvmField val scope: CoroutineScope,
    @JvmField val navController: NavHostController,
    @JvmField val activity: AppCompatActivity
) : () -> Unit {
    override fun invoke() {
        val value = scaffoldState.drawerState.currentValue
        if (value == DrawerValue.Open) {
            val closeDrawer = DrawerCloser(scaffoldState)
            // Closing the drawer suspends while it animates, so it runs in the given scope rather
            // than inline.
            scope.launch(block = closeDrawer)
        } else {
            val destination = navController.currentDestination
            // A null current destination also differs from the dashboard route, so it pops too.
            if (destination?.route != Screen.Dashboard.route) {
                navController.popBackStack()
            } else {
                val premiumHelper = PremiumHelper.getInstance()
                val rateHelper = premiumHelper.rateHelper
                val configuration = rateHelper.configuration
                val rateEnabled: Boolean = configuration.rateEnabled
                var finish = false
                // A disabled rate prompt gives false. VALIDATE_INTENT shows only when the stored
                // "rate_intent" equals "positive". ALL always shows and NONE never does.
                val showRate: Boolean = if (rateEnabled) {
                    when (configuration.rateMode) {
                        RateHelper.RateMode.VALIDATE_INTENT ->
                            rateHelper.preferences.get("rate_intent", "") == "positive"
                        RateHelper.RateMode.ALL -> true
                        RateHelper.RateMode.NONE -> false
                    }
                } else {
                    false
                }
                // When the review is shown, finish stays false, so this handler does not finish
                // the activity itself.
                if (showRate) {
                    rateHelper.showInAppReview(activity, ExitAfterReviewListener(activity, premiumHelper))
                } else {
                    // The ad manager's return value alone decides whether the activity finishes
                    // below.
                    finish = premiumHelper.adManager.onMainActivityBackPressed(activity)
                }
                if (finish) {
                    activity.finish()
                }
            }
        }
    }
}
