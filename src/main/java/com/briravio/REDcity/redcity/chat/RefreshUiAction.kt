/*
 * Callable that refreshes the fragment's content first and its controls second.
 */
package com.briravio.REDcity.redcity.chat

internal class RefreshUiAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshContent()
        fragment.refreshControls()
    }
}
