package uniffi.sdk

import app.config.PushCallback
import app.config.PushListenerConverter
import com.sun.jna.Callback
import com.sun.jna.Pointer
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** CallbackTrait.trigger(payload): the native side hands a push to a registered listener. */
interface UniffiCallbackInterfaceCallbackTraitMethod0 : Callback {
    fun callback(uniffiHandle: Long, payload: RustBuffer.ByValue, uniffiOutReturn: Pointer?, uniffiCallStatus: UniffiRustCallStatus)
}

/** The native side drops a listener handle. */
interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}

/**
 * The vtable of the CallbackTrait interface, registered once when the library is loaded.
 */
internal object uniffiCallbackInterfaceCallbackTrait {
    internal object trigger : UniffiCallbackInterfaceCallbackTraitMethod0 {
        override fun callback(uniffiHandle: Long, payload: RustBuffer.ByValue, uniffiOutReturn: Pointer?, uniffiCallStatus: UniffiRustCallStatus) {
            val listener = PushListenerConverter.lift(uniffiHandle) as PushCallback
            try {
                listener.onPayload(FfiConverterByteArray.liftBytes(payload))
            } catch (e: Throwable) {
                // A failing listener reports a panic with its message, as UniFFI does.
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lowerString(e.toString())
            }
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            PushListenerConverter.handleMap.remove(handle)
        }
    }

    internal val vtable = UniffiVTableCallbackInterfaceCallbackTrait(trigger, uniffiFree)

    internal fun register(lib: UniffiLib) {
        lib.uniffi_sdk_fn_init_callback_vtable_callbacktrait(vtable)
    }
}

/** Resumes the coroutine that polled a future with the poll result. */
internal object uniffiRustFutureContinuationCallbackImpl : UniffiRustFutureContinuationCallback {
    override fun callback(data: Long, pollResult: Byte) {
        @Suppress("UNCHECKED_CAST")
        val continuation = futureHandleMap.remove(data) as CancellableContinuation<Byte>
        continuation.resume(pollResult)
    }
}
