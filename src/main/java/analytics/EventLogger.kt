/*
 * Reports a DrawerEvent to the tracker under its name, lowercased.
 */
package analytics

import events.DrawerEvent
import tracking.EventTracker

object EventLogger {
    fun log(tracker: EventTracker, event: DrawerEvent) {
        tracker.track(event.name.lowercase())
    }
}
