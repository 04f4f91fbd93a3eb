/*
 * Wraps the list refresh as a Runnable, so each run triggers one refresh with true.
 */
package com.briravio.REDcity.redcity.chat

/**
 * 延迟执行的刷新：运行时调用 fragment.refreshList(true)。
 */
class DeferredRefreshRunnable(private val fragment: ChatFragment) : Runnable {
    override fun run() = fragment.refreshList(true)
}
