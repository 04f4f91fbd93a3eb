/*
 * Declares a third BaseStore subclass typed on Any, without added members.
 */
package app.thread

import store.BaseStore

class ThreadStatsStore : BaseStore<Any>()
