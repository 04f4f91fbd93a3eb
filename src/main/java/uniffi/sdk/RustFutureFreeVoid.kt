package uniffi.sdk

/**
 * Frees a Rust future that yields no value.
 */
internal object RustFutureFreeVoid : (Long) -> Unit {
    override fun invoke(param0: Long) {
        invokeFreeVoid(param0)
    }

    /**
     * Called once per handle from the finally block in uniffiRustCallAsync.
     */
    internal fun invokeFreeVoid(param0: Long) {
        UniffiLib.getInstance().ffi_sdk_rust_future_free_void(param0)
    }
}
