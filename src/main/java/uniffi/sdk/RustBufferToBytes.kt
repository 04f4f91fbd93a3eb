package uniffi.sdk

/**
 * Lifts a returned buffer into an optional byte array.
 */
internal object RustBufferToBytes : (RustBuffer.ByValue) -> ByteArray? {
    override fun invoke(param0: RustBuffer.ByValue): ByteArray? {
        return invokeRustBufferToBytes(param0)
    }

    internal fun invokeRustBufferToBytes(param0: RustBuffer.ByValue): ByteArray? {
        // An absent optional lifts to null, which invoke passes straight back to its caller.
        return FfiConverterOptionalByteArray.liftBytes(param0)
    }
}
