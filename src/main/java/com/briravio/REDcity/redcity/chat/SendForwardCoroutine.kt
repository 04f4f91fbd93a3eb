/*
 * Hands the items to the chat presenter to send as forwarded messages.
 */
package com.briravio.REDcity.redcity.chat

suspend fun sendForwardCoroutine(chatFragment: ChatFragment, items: List<Any>) {
    chatFragment.getChatPresenter().sendForwardMessages(chatFragment.requireContext(), items)
}
