package tracking

import timber.log.Timber

/**
 * Records each analytics event name in the log.
 */
class EventTracker {
    /**
     * This only writes to the Timber log. Tests find events by searching logged messages for the
     * event name.
     */
    fun track(name: String) {
        Timber.i("Event: %s", name)
    }
}
