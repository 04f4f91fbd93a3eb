package data.window

import java.util.concurrent.LinkedBlockingQueue

/**
 * A bounded pool work queue that remembers the capacity it was made with.
 */
class InitialCapacityQueue(private val initialCapacity: Int) :
    LinkedBlockingQueue<Runnable>(initialCapacity), CapacityQueue<Runnable> {

    fun initialCapacity(): Int = initialCapacity

    override fun capacity(): Int = size + remainingCapacity()
}
