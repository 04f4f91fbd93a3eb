package com.briravio.REDcity.redcity.chat

suspend fun sendListSuspend(
    fragment: ChatFragment,
    list: List<*>
) {
    // Resolves the links (the strings) in the list. Both trailing arguments are always null from this entry point.
    ChatFragment.getChatPresenter(fragment).tryResolveLinks(list.filterIsInstance<String>(), null, null)
}
