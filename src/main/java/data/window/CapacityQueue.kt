package data.window

/**
 * A queue that knows how many elements it can hold.
 */
interface CapacityQueue<E> {
    fun capacity(): Int
}
