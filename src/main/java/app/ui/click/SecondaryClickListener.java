/*
 * Turns each Android click on a view into a call to the secondary action of the given callbacks.
 */
package app.ui.click;

import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {
    public final ClickCallbacks callbacks;

    public SecondaryClickListener(ClickCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is ignored.
        callbacks.secondary.invoke();
    }
}
