package app.config

import uniffi.sdk.FfiConverterCallbackHandle

/** The SDK's CallbackTrait: receives the payload of each push for the event it was registered for. */
interface PushCallback {
    fun onPayload(payload: ByteArray)
}

/** Hands PushCallbacks to the native side as handles. */
object PushListenerConverter : FfiConverterCallbackHandle()
