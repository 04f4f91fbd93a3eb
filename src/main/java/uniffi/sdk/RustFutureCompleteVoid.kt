/*
 * Wraps the native completion call for a Rust future with no result, used as the completion step
 * by initSdk.
 */
package uniffi.sdk

/**
 * Completes a Rust future that yields no value.
 */
internal object RustFutureCompleteVoid : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(param0: Long, param1: UniffiRustCallStatus) {
        invokeCompleteVoid(param0, param1)
    }

    internal fun invokeCompleteVoid(param0: Long, param1: UniffiRustCallStatus) {
        UniffiLib.getInstance().ffi_sdk_rust_future_complete_void(param0, param1)
    }
}
