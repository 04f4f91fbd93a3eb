package app.config

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/// UniffiHandleMap a thread-safe map to manage uniffi handles.
class HandleMap {
  // We rely on the ConcurrentMap for thread safety and the AtomicLong to generate the handles.
  private val handles = ConcurrentHashMap<Long, Any>()

  private val nextHandle = AtomicLong(0L)

  fun insert(obj: Any): Long {
    // Handles count up from 0 and are never reused; two inserts return 0, then 1.
    val handle = this.nextHandle.getAndAdd(1)
    handles[handle] = obj
    return handle
  }

  fun get(handle: Long): Any {
    return this.handles[handle] ?: throw HandleException("UniffiHandleMap.get: Invalid handle")
  }

  fun remove(handle: Long): Any {
    // A second remove of the same handle throws because the entry is gone.
    return this.handles.remove(handle) ?: throw HandleException("UniffiHandleMap: Invalid handle")
  }
}
