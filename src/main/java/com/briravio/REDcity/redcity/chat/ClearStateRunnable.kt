/*
 * Function object that clears the fragment's state and then refreshes it, in that order.
 */
package com.briravio.REDcity.redcity.chat

private class ClearStateRunnable(private val fragment: ChatFragment) : () -> Unit {
        override fun invoke() {
            ChatFragment.clearState(fragment)
            ChatFragment.refreshState(fragment)
        }
    }
