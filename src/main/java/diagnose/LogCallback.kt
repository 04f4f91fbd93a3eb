package diagnose

/** Receives the diagnoser's log text as it is produced. */
interface LogCallback {
    fun onLog(log: String?)
}
