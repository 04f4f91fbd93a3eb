package diagnose

/** Receives one host's diagnosis rows. */
interface ResultCallback {
    fun onResult(result: List<Any?>?)
}
