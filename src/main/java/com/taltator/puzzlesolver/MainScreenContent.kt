package com.taltator.puzzlesolver

import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import c3.g2_2
import com.applovin.exoplayer2.l.b0_2
import g1.a1_2
import g1.b1_2
import g1.c1_2
import g1.e1_2
import m1.a8_2
import m1.d1_2
import m1.l0_2
import m1.m0_2
import q1.n1_2
import q1.p0_2
import yh.a0_2

/**
 * Composable body for the main screen, passed to the theme by MainScreenWrapper and invoked with
 * the composer and a change bitmask.
 */
class MainScreenContent(
    @JvmField val activity: MainActivity,
    @JvmField val showAd: n1_2<Boolean>
) : li.p_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as q1.j_2
        // Nothing changed and the composer may skip this group
        if (((p2 as Number).toInt() and 3) == 2 && composer.h()) {
            composer.C()
        } else {
            val modifierCompanion = c2.f_2.a_2.a
            val view = composer.y(AndroidCompositionLocals_androidKt.f_4) as View
            val cache = b1_2.u
            // One insets holder per view, shared across compositions
            val holder = synchronized(cache) {
                var cached = cache.get(view)
                if (cached == null) {
                    cached = b1_2(view)
                    cache.put(view, cached)
                }
                cached
            }
            val changed = composer.w(holder) or composer.w(view)
            var effect = composer.u()
            // Rebuild the effect only when the holder or view changed or nothing is remembered
            // yet, so the same effect object is reused across recompositions.
            if (changed || effect == q1.j_2.a_2.a) {
                effect = a1_2(holder, view)
                composer.n(effect)
            }
            @Suppress("UNCHECKED_CAST")
            p0_2.b(holder, effect as li.l_2<q1.m0_2, q1.l0_2>, composer)
            val insetsSource = holder.g
            val insetsLocal = c1_2.a_6
            val paddedModifier = c2.e_2.a(modifierCompanion, g2_2.a_6, e1_2(insetsSource))
            val columnPolicy = g1.m_2.a(g1.b_2.c, c2.a_2.a_3.m, composer, 0)
            val compositeKeyHash = composer.F()
            val localMap = composer.k()
            val materialized = c2.e_2.c(paddedModifier, composer)
            val constructor = b3.g_2.a_2.b_5
            // A node can only be emitted inside an applier, so this is checked before the layout
            // node is started.
            if (composer.i() == null) {
                gj.l_2.a()
            }
            composer.B()
            // While inserting, a new node is created from the constructor; otherwise the existing
            // node is reused.
            if (composer.e()) {
                composer.x(constructor)
            } else {
                composer.l()
            }
            androidx.work.k_2.g(columnPolicy, b3.g_2.a_2.e, composer)
            androidx.work.k_2.g(localMap, b3.g_2.a_2.d_4, composer)
            val setCompositeKeyHash = b3.g_2.a_2.f
            // The composite key hash is written on insert or when the remembered value differs, so
            // unchanged hashes cost nothing.
            if (composer.e() || composer.u() != compositeKeyHash) {
                b0_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.work.k_2.g(materialized, b3.g_2.a_2.c_5, composer)
            val background = (composer.y(m0_2.a_6) as l0_2).a()
            val fillMaxSize = androidx.compose.foundation.layout.e_2.a
            a8_2.a(
                g1.p_2.a(fillMaxSize),
                null,
                background,
                0L,
                0.0F,
                y1.b_2.b(1968865075, MainSurfaceContent(activity, showAd), composer),
                composer,
                1572864,
                58
            )
            d1_2.a(fillMaxSize, 0L, 2, 0.0F, composer, 390, 10)
            // The group opened here is closed by the E call below; the pair must stay balanced.
            composer.K(1156819904)
            val activityChanged = composer.J(activity)
            var factory = composer.u()
            // The view factory is rebuilt only when the activity instance changes, so the embedded
            // view is not recreated on each recomposition.
            if (activityChanged || factory == q1.j_2.a_2.a) {
                factory = ActivityViewFactory(activity)
                composer.n(factory)
            }
            @Suppress("UNCHECKED_CAST")
            val viewFactory = factory as li.l_2<android.content.Context, View>
            composer.E()
            androidx.compose.ui.viewinterop.a_2.b(viewFactory, null, null, composer, 0, 6)
            composer.o()
        }
        return a0_2.a
    }
}
