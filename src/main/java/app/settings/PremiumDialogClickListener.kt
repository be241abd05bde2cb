package app.settings

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference

import c7.b0_2

import com.applovin.exoplayer2.m.u_2
import com.yandex.mobile.ads.impl.dv0
import com.yandex.mobile.ads.impl.xg1
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.PremiumHelperUtils

import java.util.concurrent.TimeUnit

import k0.l_2

import t.f0_2

class PremiumDialogClickListener(val context: Any) :
    Preference.OnPreferenceClickListener, xg1.b_2<String>, k0.a_2<Boolean, Void> {

    override fun a(value: String?) {
        dv0.b(this.context as dv0.a_2, value)
    }

    /**
     * A null or false input skips scheduling and returns the shared l_2.c_2.d value instead.
     */
    override fun apply(enabled: Boolean?): aa.f_2<Void> {
        val state = this.context as f0_2.d_2
        if (enabled == true) {
            val nanos = state.g
            val executor = state.c
            val target = state.d
            val callback = b0_2(1)
            // The stored interval is in nanoseconds; for example 2,000,000,000 ns becomes 2000 ms
            // before being passed to k0.g_2.
            val millis = TimeUnit.NANOSECONDS.toMillis(nanos)
            val wrapper = f0_2.f_2(callback)
            // The wrapper is registered with the target before the listener is attached to its
            // future, so the listener always finds it registered.
            target.k(wrapper)
            val listener = u_2(3, target, wrapper)
            val targetExecutor = target.c
            val future = wrapper.b
            future.d.addListener(listener, targetExecutor)
            return z3.b_2.a(k0.g_2(future, executor, millis))
        }
        @Suppress("UNCHECKED_CAST")
        return l_2.c_2.d as aa.f_2<Void>
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val ctx = this.context as Context
        PremiumHelperUtils.get()
        // The dialog needs a FragmentManager, which only an AppCompatActivity supplies; other
        // contexts skip the dialog but the click still counts as handled.
        if (ctx is AppCompatActivity) {
            val fragmentManager = ctx.supportFragmentManager
            val premiumHelper = PremiumHelper.getInstance().dialogManager
            premiumHelper.showDialog(fragmentManager, -1, "preferences", null)
        }
        return true
    }
}
