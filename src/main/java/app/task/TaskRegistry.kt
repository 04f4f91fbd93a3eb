/*
 * Keeps weak references to live tasks by id, so registration alone doesn't keep a task alive; ids
 * start at 1 from an atomic counter.
 */
package app.task

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object TaskRegistry {
    val idCounter = AtomicInteger()
    val tasks: MutableMap<Int, WeakReference<AbstractTask>> = ConcurrentHashMap()

    fun register(task: AbstractTask) {
        tasks.put(task.taskId, WeakReference(task))
    }

    fun nextId() = idCounter.incrementAndGet()

    fun unregister(id: Int) {
        tasks.remove(id)
    }
}
