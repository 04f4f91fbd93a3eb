package app.lock

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * CancellableLock wraps a delegate lock and runs a cancellation check
 * between timed lock attempts while waiting.
 */
class CancellableLock(
  lock: Lock,
  val checkCancelled: Runnable,
  val interruptedExceptionHandler: (InterruptedException) -> Unit
) : DelegatingLock(lock) {
  /**
   * Polls every 50 ms; an exception thrown by checkCancelled escapes lock() without the lock held.
   */
  override fun lock() {
    try {
      // Poll instead of blocking indefinitely so the cancellation check runs between attempts
      while (!delegate.tryLock(50, TimeUnit.MILLISECONDS)) {
        checkCancelled.run()
      }
    } catch (e: InterruptedException) {
      // On interrupt, the handler receives the exception and lock() returns without holding the
      // lock.
      interruptedExceptionHandler(e)
    }
  }

  // Convenience constructor that uses a fresh ReentrantLock as the delegate
  constructor(
    checkCancelled: Runnable,
    interruptedExceptionHandler: (InterruptedException) -> Unit
  ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)
}
