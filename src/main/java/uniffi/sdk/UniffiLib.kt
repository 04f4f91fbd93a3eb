/*
 * Declares the sdk library's native functions for JNA and loads them once through a lazy companion
 * instance. The exported calls init_sdk, invoke and listen take their inputs as RustBuffers, and
 * four rustbuffer functions allocate, convert, free and grow those buffers. Each Rust future
 * result type gets poll, cancel, free and complete functions that work on one Long handle. The
 * remaining parameterless functions return checksums and a contract version.
 */
package uniffi.sdk

import com.sun.jna.Library
import com.sun.jna.Pointer

public interface UniffiLib : Library {
    public companion object {
        // Loaded once, then checked and wired up with the callback vtable
        public val instance: UniffiLib by lazy {
            // SdkLibrary.load receives the name getLibraryName builds from "sdk", and the also
            // block runs on the loaded library before instance is published. If any step throws,
            // instance stays unset, and under Kotlin's default lazy the next access runs the whole
            // block again.
            SdkLibrary.load(getLibraryName("sdk"))
                .also { lib: UniffiLib ->
                    checkContractVersion(lib)
                    checkChecksums(lib)
                    // Registration comes after both checks, so it only runs when neither check
                    // threw.
                    uniffiCallbackInterfaceCallbackTrait.register(lib)
                }
        }

        /**
         * Java callers see this as getLibrary(), and the first call from either language triggers
         * the lazy load above.
         */
        @JvmName("getLibrary")
        public fun getInstance(): UniffiLib = instance
    }

    /**
     * All five inputs arrive as serialized RustBuffers passed by value. There is no call-status
     * parameter, and the Long result has the same type as the handle the rust_future functions
     * take.
     */
    public fun uniffi_sdk_fn_func_init_sdk(`contactId`: RustBuffer.ByValue,
        `storageConfig`: RustBuffer.ByValue,
        `appInfo`: RustBuffer.ByValue,
        `loggerConfig`: RustBuffer.ByValue,
        `requestConfig`: RustBuffer.ByValue,
    ): Long

    /**
     * Takes command, params and context as RustBuffers and, like init_sdk, returns a Long without
     * a call-status argument.
     */
    public fun uniffi_sdk_fn_func_invoke(`command`: RustBuffer.ByValue,
        `params`: RustBuffer.ByValue,
        `context`: RustBuffer.ByValue,
    ): Long

    /**
     * The callback crosses as a Long rather than as a JNA Callback. uniffi_out_err is passed by
     * reference so native code can write its code and error_buf, and with a Unit return that
     * status is the only result.
     */
    public fun uniffi_sdk_fn_func_listen(`eventType`: RustBuffer.ByValue,
        `callback`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    public fun uniffi_sdk_fn_init_callback_vtable_callbacktrait(`vtable`: UniffiVTableCallbackInterfaceCallbackTrait,
        ): Unit

    /**
     * Each rustbuffer function takes sizes as Long and reports its status through the
     * uniffi_out_err it is given.
     */
    public fun ffi_sdk_rustbuffer_alloc(`size`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    public fun ffi_sdk_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    public fun ffi_sdk_rustbuffer_free(`buf`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    public fun ffi_sdk_rustbuffer_reserve(`buf`: RustBuffer.ByValue,
        `additional`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * From here down, each result type has the same four calls on one Long handle: poll with a
     * continuation callback, cancel, free, and complete, which returns the result and fills
     * uniffi_out_err. callbackData is a Long, the same type as the data argument of
     * UniffiRustFutureContinuationCallback.callback.
     */
    public fun ffi_sdk_rust_future_poll_u8(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_u8(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_u8(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_complete_u8(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    public fun ffi_sdk_rust_future_poll_i8(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_i8(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_i8(`handle`: Long,
    ): Unit

    /**
     * Signed and unsigned 8-bit results share the Byte return type, and only the function name
     * tells them apart.
     */
    public fun ffi_sdk_rust_future_complete_i8(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    public fun ffi_sdk_rust_future_poll_u16(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_u16(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_u16(`handle`: Long,
    ): Unit

    /**
     * Both u16 and i16 come back as Short, so an unsigned result of 65535 reads as -1.
     */
    public fun ffi_sdk_rust_future_complete_u16(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Short

    public fun ffi_sdk_rust_future_poll_i16(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_i16(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_i16(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_complete_i16(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Short

    public fun ffi_sdk_rust_future_poll_u32(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_u32(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_u32(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_complete_u32(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Int

    public fun ffi_sdk_rust_future_poll_i32(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_i32(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_i32(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_complete_i32(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Int

    public fun ffi_sdk_rust_future_poll_u64(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_u64(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_u64(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_complete_u64(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    public fun ffi_sdk_rust_future_poll_i64(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_i64(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_i64(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_complete_i64(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    public fun ffi_sdk_rust_future_poll_f32(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_f32(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_f32(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_complete_f32(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Float

    public fun ffi_sdk_rust_future_poll_f64(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_f64(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_f64(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_complete_f64(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Double

    public fun ffi_sdk_rust_future_poll_pointer(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_pointer(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_pointer(`handle`: Long,
    ): Unit

    /**
     * The pointer result is nullable, so callers have to handle a null return.
     */
    public fun ffi_sdk_rust_future_complete_pointer(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer?

    public fun ffi_sdk_rust_future_poll_rust_buffer(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_complete_rust_buffer(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    public fun ffi_sdk_rust_future_poll_void(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_cancel_void(`handle`: Long,
    ): Unit

    public fun ffi_sdk_rust_future_free_void(`handle`: Long,
    ): Unit

    /**
     * With a Unit return, uniffi_out_err alone tells success from failure.
     */
    public fun ffi_sdk_rust_future_complete_void(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Each checksum function takes no arguments and no call status and returns a Short.
     */
    public fun uniffi_sdk_checksum_func_init_sdk(
    ): Short

    public fun uniffi_sdk_checksum_func_invoke(
    ): Short

    public fun uniffi_sdk_checksum_func_listen(
    ): Short

    public fun uniffi_sdk_checksum_method_callbacktrait_trigger(
    ): Short

    /**
     * Returns the contract version as an Int and takes no arguments.
     */
    public fun ffi_sdk_uniffi_contract_version(
    ): Int
}
