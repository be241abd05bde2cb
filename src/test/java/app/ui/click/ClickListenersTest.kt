/*
 * Checks that PrimaryClickListener and SecondaryClickListener, sharing one ClickCallbacks, each
 * run only their own callback when their View is clicked.
 */
package app.ui.click

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClickListenersTest {
    @Test
    fun clicksRunTheMatchingCallback() {
        val calls = mutableListOf<String>()
        val callbacks = ClickCallbacks({ calls += "primary" }, { calls += "secondary" })
        val primary = View(ApplicationProvider.getApplicationContext())
        val secondary = View(ApplicationProvider.getApplicationContext())
        primary.setOnClickListener(PrimaryClickListener(callbacks))
        secondary.setOnClickListener(SecondaryClickListener(callbacks))

        primary.performClick()
        secondary.performClick()

        // The exact list shows that each click ran its own callback once, in click order, and
        // never the other one.
        assertEquals(listOf("primary", "secondary"), calls)
    }
}
