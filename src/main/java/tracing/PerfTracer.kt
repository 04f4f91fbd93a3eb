package tracing

import app.util.Logger
import perf.PerfEvent

/** Writes each start-up event to the app log, so that the start's milestones can be timed. */
object PerfTracer {
    @JvmStatic
    fun record(event: PerfEvent) {
        Logger.logDebug("PerfTracer", "${event.name} at ${event.uptimeMillis} ms")
    }
}
