package app.solver.ui

import com.taltator.puzzlesolver.rcs.R
import g1.r0_2
import j2.x0_2
import m1.b8_2
import f3.d_2
import q1.j_2

object ButtonLabelComposables {
    val cancelButtonLambda = y1.a_2(-1455895106, { _: r0_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.h()) composer.C() else b8_2.b(
            d_2.g(R.string.cancel, composer), null, x0_2.d, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            composer, 384, 0, 131066
        )
    }, false)
    /**
     * Same layout as the cancel label but with the correct string.
     */
    val correctButtonLambda = y1.a_2(407823093, { _: r0_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.h()) composer.C() else b8_2.b(
            d_2.g(R.string.correct, composer), null, x0_2.d, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            composer, 384, 0, 131066
        )
    }, false)
}
