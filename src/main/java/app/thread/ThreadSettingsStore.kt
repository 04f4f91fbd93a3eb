/*
 * Declares another BaseStore subclass on Any that adds no members.
 */
package app.thread

import store.BaseStore

class ThreadSettingsStore : BaseStore<Any>()
