package logcore

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

/** The process-wide log hub: the process name that names each log folder, and the line listeners. */
class LogCore private constructor() {
    private val listeners = CopyOnWriteArrayList<LogListener>()

    fun processName(): String = Application.getProcessName() ?: ""

    fun addListener(listener: LogListener) {
        listeners.add(listener)
    }

    companion object {
        @JvmField
        val INSTANCE = LogCore()
    }
}
