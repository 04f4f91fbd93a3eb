package logcore

/** Receives each log line that LogCore hands on. */
fun interface LogListener {
    fun onLog(log: String)
}
