/*
 * Wraps the native poll for a Rust future with no result. uniffiRustCallAsync calls it with the
 * future handle, the continuation callback and a futureHandleMap key.
 */
package uniffi.sdk

/**
 * Polls a Rust future that yields no value.
 */
internal object RustFuturePollVoid : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(param0: Long, param1: UniffiRustFutureContinuationCallback, param2: Long) {
        invokePollVoid(param0, param1, param2)
    }

    internal fun invokePollVoid(
        param0: Long,
        param1: UniffiRustFutureContinuationCallback,
        param2: Long,
    ) {
        UniffiLib.getInstance().ffi_sdk_rust_future_poll_void(param0, param1, param2)
    }
}
