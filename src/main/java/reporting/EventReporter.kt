package reporting

import app.util.Logger
import events.AppEvent

/** Records app events in the app log. */
object EventReporter {
    fun report(event: AppEvent) {
        Logger.logInfo("EventReporter", "event:${event.name} time:${event.time}")
    }
}
