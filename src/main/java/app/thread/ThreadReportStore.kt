/*
 * Declares a BaseStore subclass typed on Any, with no members of its own.
 */
package app.thread

import store.BaseStore

class ThreadReportStore : BaseStore<Any>()
