/*
 * Turns each Android click on a view into a call to the primary action of the given callbacks.
 */
package app.ui.click;

import android.view.View;

public final class PrimaryClickListener implements View.OnClickListener {
    public final ClickCallbacks callbacks;

    public PrimaryClickListener(ClickCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is ignored.
        callbacks.primary.invoke();
    }
}
