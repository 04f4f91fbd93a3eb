/*
 * Function object that reports page idx to the fragment, then clears and refreshes its state, in
 * that order.
 */
package com.briravio.REDcity.redcity.chat

private class SelectIndexRunnable(
    private val fragment: ChatFragment,
    private val idx: Int
) : () -> Unit {
        override fun invoke() {
            ChatFragment.onPageChanged(fragment, idx)
            ChatFragment.clearState(fragment)
            ChatFragment.refreshState(fragment)
        }
    }
