package uniffi.sdk

/**
 * Frees a Rust future that yields a buffer.
 */
internal object RustFutureFreeRustBuffer : (Long) -> Unit {
    override fun invoke(param0: Long) {
        invokeFreeRustBuffer(param0)
    }

    /**
     * Called once per handle from the finally block, even when completion failed.
     */
    internal fun invokeFreeRustBuffer(param0: Long) {
        UniffiLib.getInstance().ffi_sdk_rust_future_free_rust_buffer(param0)
    }
}
