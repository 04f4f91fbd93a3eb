/*
 * Exposes three SDK entry points. initSdk and invoke start native async calls and await them
 * through uniffiRustCallAsync, while listen makes one synchronous native call. Arguments are
 * lowered by FFI converters before each call. throwOnCallStatusError checks every call's status
 * and turns errors and panics into exceptions.
 */
package uniffi.sdk

import app.config.AppInfo
import app.config.HandleException
import app.config.HandleMap
import app.config.LoggerConfig
import app.config.PushCallback
import app.config.PushListenerConverter
import app.config.RequestConfig
import app.config.StorageConfig
import kotlinx.coroutines.suspendCancellableCoroutine

// Holds the continuations of pending Rust futures until the native side wakes them.
internal val futureHandleMap = HandleMap()

internal fun getLibraryName(namespace: String): String = resolveLibraryName(namespace)

internal fun checkChecksums(lib: UniffiLib) = verifyChecksums(lib)

internal fun <E : Exception> checkCallStatus(errorHandler: ErrorHandler2<E>, status: UniffiRustCallStatus) = throwOnCallStatusError(errorHandler, status)

internal fun checkContractVersion(lib: UniffiLib) = verifyContractVersion(lib)

/**
 * Returns the native library name, unless the
 * `uniffi.component.<namespace>.libraryOverride` system property names another one.
 */
@Synchronized
internal fun resolveLibraryName(namespace: String): String {
    // For namespace "sdk", the property read is uniffi.component.sdk.libraryOverride, and it is
    // read again on every call.
    val override = System.getProperty("uniffi.component.$namespace.libraryOverride")
    return override ?: "sdk"
}

internal fun getFutureHelper() = futureHandleMap

/**
 * Suspends until native initialisation finishes. appInfo may be null because it goes through an
 * optional converter, and failures are raised through SdkException.
 */
suspend fun initSdk(name: String, storageConfig: StorageConfig, appInfo: AppInfo?, loggerConfig: LoggerConfig, requestConfig: RequestConfig): Unit =
    uniffiRustCallAsync(
        UniffiLib.getInstance().uniffi_sdk_fn_func_init_sdk(
            FfiConverterString.lowerString(name), FfiConverterRecordThreeAlt.lower(storageConfig), FfiConverterOptionalRecordMixed.lower(appInfo), FfiConverterRecordFour.lower(loggerConfig), FfiConverterRecordThree.lower(requestConfig),
        ),
        RustFuturePollVoid,
        RustFutureCompleteVoid,
        RustFutureFreeVoid,
        // lift function
        UnitConsumer,
        // Error FFI converter
        SdkException,
    )



/**
 * payload and authorization may be null and are lowered as optional bytes. The result is null when
 * the returned buffer encodes an absent value.
 */
suspend fun invoke(command: ByteArray, payload: ByteArray?, authorization: ByteArray?): ByteArray? {
    return uniffiRustCallAsync(
        UniffiLib.getInstance().uniffi_sdk_fn_func_invoke(
            FfiConverterByteArray.lowerBytes(command), FfiConverterOptionalByteArray.lowerBytes(payload), FfiConverterOptionalByteArray.lowerBytes(authorization),
        ),
        RustFuturePollRustBuffer,
        RustFutureCompleteRustBuffer,
        RustFutureFreeRustBuffer,
        // lift function
        RustBufferToBytes,
        // Error FFI converter
        SdkException,
    )
}



/**
 * Registers listener for eventType synchronously. The native call fills in status, and the check
 * afterwards throws on an error or a panic.
 */
fun listen(eventType: ByteArray, listener: PushCallback) {
    val status = UniffiRustCallStatus()
    UniffiLib.getInstance().uniffi_sdk_fn_func_listen(
        FfiConverterByteArray.lowerBytes(eventType), PushListenerConverter.lower(listener),
        status,
    )
    checkCallStatus(SdkException, status)
}

private fun verifyChecksums(lib: UniffiLib) {
    // Checks stop at the first mismatch, in the order init_sdk, invoke, listen, then the callback
    // trigger method.
    if (lib.uniffi_sdk_checksum_func_init_sdk() != 31803.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_sdk_checksum_func_invoke() != 47129.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_sdk_checksum_func_listen() != 50239.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_sdk_checksum_method_callbacktrait_trigger() != 53587.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * On an error status, the handler builds the exception from error_buf. A panic uses the lifted
 * string as its message, or a fixed text when the buffer is empty.
 */
fun <E : Exception> throwOnCallStatusError(errorHandler: ErrorHandler2<E>, status: UniffiRustCallStatus) {
    when {
        status.isSuccess() -> {
            // Success — no action needed
        }
        status.isError() -> {
            // Error — throw with error data
            throw errorHandler.unexpectedCallError(status.error_buf)
        }
        status.isPanic() -> {
            // Panic — throw with panic message
            if (status.error_buf.len > 0) {
                val message = FfiConverterString.liftString(status.error_buf)
                throw HandleException(message)
            } else {
                throw HandleException("Rust panic")
            }
        }
        else -> {
            // Unknown status code
            throw HandleException(
                "Unknown rust call status: ${status.code}"
            )
        }
    }
}

private fun verifyContractVersion(lib: UniffiLib) {
    val actual: Int = lib.ffi_sdk_uniffi_contract_version()
    // Only an exact match passes, so both lower and higher versions throw.
    if (26 != actual) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

// Polls a Rust future until it is ready, then completes and lifts its result; the future is always freed.
suspend fun <T, R, E : Exception> uniffiRustCallAsync(
    handle: Long,
    pollFn: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFn: (Long, UniffiRustCallStatus) -> T,
    freeFn: (Long) -> Unit,
    liftFn: (T) -> R,
    errorHandler: ErrorHandler2<E>,
): R {
    try {
        // A poll result of 0 means the future is ready
        while (true) {
            // The continuation is stored in futureHandleMap, and its key is passed to the poll so
            // the callback can find it and resume it with the poll result byte.
            val result: Byte = suspendCancellableCoroutine { continuation ->
                pollFn(handle, uniffiRustFutureContinuationCallbackImpl, getFutureHelper().insert(continuation))
            }
            // A nonzero result polls again, with a fresh continuation and key.
            if (result == 0.toByte()) break
        }

        // Completion runs only after a ready poll. Its status is checked before lifting, so liftFn
        // never receives a failed result.
        val status = UniffiRustCallStatus()
        val completed = completeFn(handle, status)
        checkCallStatus(errorHandler, status)
        return liftFn(completed)
    } finally {
        // Runs on success, on a thrown error and on cancellation alike, so each call releases its
        // native future once.
        freeFn(handle)
    }
}
