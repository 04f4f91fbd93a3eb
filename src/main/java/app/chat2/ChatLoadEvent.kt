package app.chat2

/** Why the chat's message list was refreshed; passed on with each refreshed list. */
enum class ChatLoadEvent {
    OnInitialLoad,
    OnLoadDstSequence,
    OnLoadLastPage,
    OnLoadMore,
    OnMessageSent,
    OnMessageSentRefresh,
    OnMessagePushAdd,
    OnMessagePushBeyondWindow,
    OnMessagePushUpdate,
    OnMessageCardAsyncLoad,
    OnMessageLinkCardAsyncLoad,
    OnMessageCardSchemaPush,
    OnMessageCardDataPush,
    OnMessageVoiceAsrResult,
}
