package V9

import X9.BaseTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's background task runner: one shared pool for named tasks. */
object AppContext2 {
    private val executor: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "app-task").apply { isDaemon = true } }

    fun runTask(name: String, block: () -> Unit) {
        postTask(object : BaseTask(name) {
            override fun execute() = block()
        })
    }

    fun postTask(task: BaseTask) {
        executor.execute(task)
    }
}
