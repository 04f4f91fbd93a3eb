package app.lock

/**
 * A lock that can be taken and released.
 */
interface AppLock {
    fun lock()

    fun unlock()
}
