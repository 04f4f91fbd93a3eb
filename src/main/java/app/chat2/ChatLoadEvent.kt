package app.chat2

/** Why the chat's message list was refreshed. */
enum class ChatLoadEvent {
    OnInitialLoad,
    OnLoadDstSequence,
    OnLoadLastPage,
    OnLoadMore,
    OnMessageSent,
    OnMessageSentRefresh,
    OnMessagePushAdd,
    OnMessagePushUpdate,
    OnMessageCardAsyncLoad,
    OnMessageCardDataPush,
    OnMessageCardSchemaPush,
    OnMessageLinkCardAsyncLoad,
    OnMessageVoiceAsrResult,
}
