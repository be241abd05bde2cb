package com.taltator.puzzlesolver

import android.content.Context
import ads.AdState
import androidx.appcompat.app.AppCompatActivity
import com.applovin.exoplayer2.a0_2
import m1.q5_2
import q1.n1_2
import s5.b0_2
import s5.c0_2
import screens.Screen

/**
 * Builds the navigation graph; each route's content is a composable lambda keyed by a fixed group
 * key.
 */
class AppNavGraph(
    @JvmField val context: Context,
    @JvmField val activity: AppCompatActivity,
    @JvmField val adState: AdState,
    @JvmField val viewModel: q5_2,
    @JvmField val showAd: n1_2<*>,
    @JvmField val navController: c0_2
) : li.l_2<b0_2, Any?> {
    override fun invoke(builder: b0_2): Any? {
        t5.r_2.a(
            builder,
            Screen.ManualInput.route,
            null,
            y1.a_2(-606760160, ComposableRouteContent(navController), true),
            254
        )

        // The solver route carries two path arguments, so navigating to it needs both a solution
        // and a state segment.
        val solverRoute = a0_2.c(Screen.Solver.route, "/{solution}/{state}")
        val arguments = arrayOfNulls<s5.d_2>(2)
        androidx.navigation.c_2()
        arguments[0] = s5.d_2("solution", androidx.navigation.b_2())
        androidx.navigation.c_2()
        arguments[1] = s5.d_2("state", androidx.navigation.b_2())
        // Argument names must match the placeholders in the route pattern or they will not be
        // filled.
        val argumentList = zh.n_2.o(*arguments)
        t5.r_2.a(
            builder,
            solverRoute,
            argumentList,
            y1.a_2(751994199, SolutionScreenRoute(activity, navController), true),
            252
        )

        t5.r_2.a(
            builder,
            Screen.CameraInput.route,
            null,
            y1.a_2(1330760344, SecondaryScreenRoute(activity, navController), true),
            254
        )

        // The dashboard content gets the ad state, view model and showAd, unlike the other routes.
        t5.r_2.a(
            builder,
            Screen.Dashboard.route,
            null,
            y1.a_2(
                1909526489,
                CameraInputRoute(context, activity, adState, viewModel, showAd, navController),
                true
            ),
            254
        )

        t5.r_2.a(
            builder,
            Screen.Test.route,
            null,
            y1.a_2(-1806674662, DefaultSolutionRoute(activity, navController), true),
            254
        )

        return yh.a0_2.a
    }
}
