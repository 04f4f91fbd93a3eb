/*
 * Wraps the native call that finishes a buffer-yielding Rust future, so uniffiRustCallAsync can
 * use it as its completion step.
 */
package uniffi.sdk

/**
 * Completes a Rust future that yields a buffer.
 */
internal object RustFutureCompleteRustBuffer : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(param0: Long, param1: UniffiRustCallStatus): RustBuffer.ByValue {
        return invokeCompleteRustBuffer(param0, param1)
    }

    internal fun invokeCompleteRustBuffer(param0: Long, param1: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.getInstance().ffi_sdk_rust_future_complete_rust_buffer(param0, param1)
    }
}
