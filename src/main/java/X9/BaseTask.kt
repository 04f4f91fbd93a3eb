package X9

/** A named unit of background work; [execute] does the work. */
abstract class BaseTask(val name: String) : Runnable {
    abstract fun execute()

    override fun run() {
        val thread = Thread.currentThread()
        val old = thread.name
        thread.name = name
        try {
            execute()
        } finally {
            thread.name = old
        }
    }
}
