package app.task

/**
 * Told the result of a finished task, or its failure.
 */
interface TaskCallback {
    fun onSuccess(result: Any?)

    fun onError(throwable: Throwable)
}
