package app.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * DelegatingLock forwards lock and unlock calls to a delegate lock.
 */
open class DelegatingLock(
  val delegate: Lock = ReentrantLock()
) : AppLock {
  override fun lock() {
    delegate.lock()
  }

  /**
   * With a ReentrantLock delegate, unlocking from a non-owning thread throws
   * IllegalMonitorStateException.
   */
  override fun unlock() {
    delegate.unlock()
  }
}
