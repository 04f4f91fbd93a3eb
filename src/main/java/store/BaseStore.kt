package store

/**
 * Base of the thread library's stores.
 */
open class BaseStore<T>
