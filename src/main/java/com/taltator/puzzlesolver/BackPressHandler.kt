package com.taltator.puzzlesolver

import androidx.appcompat.app.AppCompatActivity
import m1.e2_2
import m1.q5_2
import ng.w_2
import s5.c0_2
import screens.Screen
import yh.a0_2

class BackPressHandler(
    @JvmField val viewModel: q5_2,
    @JvmField val scope: bj.e_2,
    @JvmField val navController: c0_2,
    @JvmField val activity: AppCompatActivity
) : li.a_2<Any?> {
    override fun invoke(): Any? {
        // An open drawer takes the back press and is closed in a coroutine instead of navigating.
        val value = viewModel.a.a.g.value as e2_2
        if (value == e2_2.Open) {
            val closeDrawer = StateObserverEffect(viewModel, null)
            wi.f_2.b(scope, null, null, closeDrawer, 3)
        } else {
            val destination = navController.g()
            // Off the dashboard, back simply pops; only the dashboard may finish the activity.
            if (destination?.i != Screen.Dashboard.route) {
                navController.p()
            } else {
                val premiumHelper = com.zipoapps.premiumhelper.e_2.a_2.a()
                val rateHelper = premiumHelper.o
                val configuration = rateHelper.a
                val rateEnabled: Boolean = configuration.g(pg.b_2.C)
                var finish = false
                // Rate mode: VALIDATE_INTENT shows the dialog only if the stored rate intent is
                // "positive", ALL always, NONE never.
                val showRate: Boolean = if (rateEnabled) {
                    when (configuration.f(pg.b_2.w) as com.zipoapps.premiumhelper.ui.rate.f_2.b_2) {
                        com.zipoapps.premiumhelper.ui.rate.f_2.b_2.VALIDATE_INTENT ->
                            pg.a_2.a_3.a(rateHelper.b, "rate_intent", "") == "positive"
                        com.zipoapps.premiumhelper.ui.rate.f_2.b_2.ALL -> true
                        com.zipoapps.premiumhelper.ui.rate.f_2.b_2.NONE -> false
                    }
                } else {
                    false
                }
                // When the rate dialog is shown the activity stays open here; finish only follows
                // the other helper's result.
                if (showRate) {
                    com.zipoapps.premiumhelper.ui.rate.f_2.d(activity, w_2(activity, premiumHelper))
                } else {
                    finish = premiumHelper.z.i(activity)
                }
                if (finish) {
                    activity.finish()
                }
            }
        }
        return a0_2.a
    }
}
