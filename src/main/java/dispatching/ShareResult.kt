package dispatching

/** The outcome of sharing to several chats: every send succeeded, some did, or none did. */
enum class ShareResult {
    AllSucceed,
    PartialSucceed,
    AllFailed,
}
