package data.window

import app.task.AbstractTask
import app.task.PriorityTask
import java.util.concurrent.PriorityBlockingQueue

/**
 * A bounded pool work queue that remembers the capacity it was made with. Tasks leave it by
 * priority (PriorityTask.compareTo: higher first); equal priorities in the order they were made.
 */
class InitialCapacityQueue(private val initialCapacity: Int) :
    PriorityBlockingQueue<Runnable>(initialCapacity.coerceIn(1, 11), byPriority), CapacityQueue<Runnable> {

    fun initialCapacity(): Int = initialCapacity

    override fun capacity(): Int = size + remainingCapacity()

    override fun remainingCapacity(): Int = initialCapacity - size

    /** A full queue refuses the task, so the pool adds a thread or rejects as with a bounded queue. */
    @Synchronized
    override fun offer(e: Runnable): Boolean = size < initialCapacity && super.offer(e)

    private companion object {
        val byPriority = Comparator<Runnable> { a, b ->
            val order = if (a is PriorityTask && b is PriorityTask) a.compareTo(b) else 0
            if (order != 0) order else ((a as? AbstractTask)?.taskId ?: 0).compareTo((b as? AbstractTask)?.taskId ?: 0)
        }
    }
}
