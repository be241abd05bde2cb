package app.solver.ui

import androidx.compose.foundation.layout.d_2
import bj.i_2
import c2.f_2
import com.taltator.puzzlesolver.rcs.R
import f3.b_2
import j2.x0_2
import m1.f3_2
import q1.j_2

object CameraInputComposables {
    val highlightIconLambda = y1.a_2(1516141608, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.h()) composer.C() else f3_2.a(
            b_2.a(R.drawable.ic_baseline_highlight_24, composer), null, x0_2.d, composer, 3120, 4
        )
    }, false)
    /**
     * Adds padding on one side of the back arrow, with 11 as the default-argument mask.
     */
    val backArrowLambda = y1.a_2(-211124465, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.h()) composer.C() else f3_2.a(
            b_2.a(
                R.drawable.ic_baseline_keyboard_arrow_left_24, composer
            ),
            d_2.g(f_2.a_2.a, 0f, 0f, 8f, 0f, 11),
            x0_2.d,
            composer,
            3504,
            0
        )
    }, false)
    val rotatedBackArrowLambda = y1.a_2(-466672104, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.h()) composer.C() else f3_2.a(
            b_2.a(
                R.drawable.ic_baseline_keyboard_arrow_left_24, composer
            ),
            i_2.f(d_2.g(f_2.a_2.a, 0f, 0f, 8f, 0f, 11), 180f),
            x0_2.d,
            composer,
            3504,
            0
        )
    }, false)
}
