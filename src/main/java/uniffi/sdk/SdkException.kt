/*
 * Defines the SDK's error type and how it moves through the native error buffer. The companion
 * handler lifts a failed call's buffer with FfiConverterTypeSdkError. That converter reads a
 * 4-byte variant index followed by a string. Variant 1, GenericError, is the only one, so write
 * always puts index 1 and then the message, using "" for a null message.
 */
package uniffi.sdk

/**
 * The SDK's error: the variant index (1-based, Int) then the message string in the error buffer.
 */
sealed class SdkException(message: String) : Exception(message) {
    class GenericError(message: String) : SdkException(message)

    companion object ErrorHandler : ErrorHandler2<SdkException> {
        override fun unexpectedCallError(errorBuf: RustBuffer.ByValue): SdkException =
            FfiConverterByteBuffer.FfiConverterHelpers.liftFromRustBuffer(FfiConverterTypeSdkError, errorBuf) as SdkException
    }
}

object FfiConverterTypeSdkError : FfiConverterRustBuffer {
    override fun read(buf: java.nio.ByteBuffer): SdkException =
        when (val variant = buf.getInt()) {
            1 -> SdkException.GenericError(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value $variant, something is very wrong!!")
        }

    /**
     * The size is 4 bytes for the Int index plus the encoded message, which matches what write
     * puts into the buffer.
     */
    override fun allocationSize(value: Any?): ULong = 4UL + FfiConverterString.allocationSizeOf((value as SdkException).message ?: "")

    override fun write(value: Any?, buf: java.nio.ByteBuffer) {
        buf.putInt(1)
        FfiConverterString.writeString((value as SdkException).message ?: "", buf)
    }
}
