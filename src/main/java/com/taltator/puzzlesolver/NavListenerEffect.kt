package com.taltator.puzzlesolver

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import q1.m0_2
import s5.c0_2

class NavListenerEffect(
    @JvmField val navController: c0_2,
    @JvmField val context: Context,
    @JvmField val activity: AppCompatActivity
) : li.l_2<m0_2, Any?> {
    /**
     * Registers the ad listener for the composition's lifetime; the returned remover detaches it
     * on dispose.
     */
    override fun invoke(scope: m0_2): Any? {
        val listener = InterstitialAdListener(context, activity)

        navController.q.add(listener)

        // Notify the new listener of the current destination right away
        val backStack = navController.g
        // With an empty back stack there is no current destination, so the listener waits for the
        // first navigation.
        if (!backStack.isEmpty()) {
            val entry = backStack.last()
            val destination = entry.d
            entry.a()
            listener.a(navController, destination)
        }

        return NavControllerListenerRemover(navController, listener)
    }
}
