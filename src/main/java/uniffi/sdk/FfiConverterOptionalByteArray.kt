/*
 * Encodes a nullable byte array as a tag byte, 0 for null and 1 for present, then the
 * length-prefixed bytes from FfiConverterByteArray. The boxed and plain lift and lower methods all
 * end in the shared RustBufferHelpers paths. As a result, lifting frees the buffer, and lowering
 * allocates what allocationSizeOf reports.
 */
package uniffi.sdk

import java.nio.ByteBuffer

// FfiConverter for Optional ByteArray
public object FfiConverterOptionalByteArray : FfiConverterRustBuffer {
    override fun allocationSize(value: Any?) = allocationSizeOf(value as ByteArray?)

    override fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): ByteArray? = RustBufferHelpers.liftFromRustBuffer(this, rbuf) as ByteArray?

    fun liftBoxed(value: RustBuffer.ByValue): ByteArray? = liftBytes(value)

    /**
     * Routes back through this object's liftFromRustBuffer, which frees the buffer.
     */
    fun liftBytes(value: RustBuffer.ByValue): ByteArray? = RustBufferHelpers.lift(this, value) as ByteArray?

    override fun read(buf: ByteBuffer): ByteArray? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterByteArray.read(buf)
    }

    fun lowerBoxed(value: Any?): RustBuffer.ByValue = lowerBytes(value as ByteArray?)

    fun lowerBytes(value: ByteArray?): RustBuffer.ByValue = RustBufferHelpers.lower(this, value)

    fun lowerBytesIntoRustBuffer(value: ByteArray?): RustBuffer.ByValue = RustBufferHelpers.lowerIntoRustBuffer(this, value)

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        writeNullableBytes(value as ByteArray?, buf)
    }

    override fun lowerIntoRustBuffer(value: Any?): RustBuffer.ByValue = lowerBytesIntoRustBuffer(value as ByteArray?)

    fun allocationSizeOf(value: ByteArray?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // A 10-byte array needs 1 + 4 + 10 = 15 bytes, while null needs only the tag.
            return 1UL + FfiConverterByteArray.allocationSizeOf(value)
        }
    }

    fun writeNullableBytes(
        value: ByteArray?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterByteArray.writeBytes(value, buf)
        }
    }
}
