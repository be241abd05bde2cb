package com.taltator.puzzlesolver

import q1.n1_2
import theme.Theme
import yh.a0_2

/**
 * Wraps MainScreenContent in the app theme with the first argument false; the same skip check as
 * the content applies.
 */
class MainScreenWrapper(
    @JvmField val activity: MainActivity,
    @JvmField val showAd: n1_2<Boolean>
) : li.p_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as q1.j_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.h()) {
            composer.C()
        } else {
            Theme.appTheme(
                false,
                y1.b_2.b(
                    -1459915903,
                    MainScreenContent(activity, showAd),
                    composer
                ),
                composer,
                48
            )
        }
        return a0_2.a
    }
}
