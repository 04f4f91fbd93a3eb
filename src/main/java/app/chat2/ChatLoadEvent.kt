package app.chat2

/** Why the chat's message list was published again (the list observers get it with the list). */
enum class ChatLoadEvent {
    OnInitialLoad,
    OnLoadDstSequence,
    OnLoadLastPage,
    OnLoadMore,
    OnMessageCardAsyncLoad,
    OnMessageCardDataPush,
    OnMessageCardSchemaPush,
    OnMessageLinkCardAsyncLoad,
    OnMessagePushAdd,
    OnMessagePushUpdate,
    OnMessageVoiceAsrResult,
}
