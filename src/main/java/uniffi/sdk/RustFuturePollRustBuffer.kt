/*
 * Wraps the native poll for a buffer-yielding Rust future. uniffiRustCallAsync calls it with the
 * future handle, the continuation callback and a futureHandleMap key.
 */
package uniffi.sdk

/**
 * Polls a Rust future that yields a buffer.
 */
internal object RustFuturePollRustBuffer : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(param0: Long, param1: UniffiRustFutureContinuationCallback, param2: Long) {
        invokePollRustBuffer(param0, param1, param2)
    }

    internal fun invokePollRustBuffer(
        param0: Long,
        param1: UniffiRustFutureContinuationCallback,
        param2: Long,
    ) {
        UniffiLib.getInstance().ffi_sdk_rust_future_poll_rust_buffer(param0, param1, param2)
    }
}
