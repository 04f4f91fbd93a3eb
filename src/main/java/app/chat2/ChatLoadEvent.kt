package app.chat2

/** Why the chat's message list was posted again: the load or push that changed it. */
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
