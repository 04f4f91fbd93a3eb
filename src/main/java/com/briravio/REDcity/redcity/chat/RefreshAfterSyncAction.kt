/*
 * Callable that moves the fragment to the stored page position, then refreshes its content and
 * then its controls.
 */
package com.briravio.REDcity.redcity.chat

internal class RefreshAfterSyncAction(
    private val fragment: ChatFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.onPageChanged(position)
        fragment.refreshContent()
        fragment.refreshControls()
    }
}
