/*
 * Encodes a nullable String as a tag byte, 0 for null and 1 for present, followed by the
 * length-prefixed UTF-8 string from FfiConverterString. Sizes follow the string converter's
 * estimate, so the buffer may be larger than the bytes actually written.
 */
package uniffi.sdk

import java.nio.ByteBuffer

// FfiConverter for Optional String
public object FfiConverterOptionalString : FfiConverterRustBuffer {
    override fun allocationSize(value: Any?) = allocationSizeOf(value as String?)

    override fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): String? = RustBufferHelpers.liftFromRustBuffer(this, rbuf) as String?

    fun lowerOptionalIntoRustBuffer(value: String?): RustBuffer.ByValue = RustBufferHelpers.lowerIntoRustBuffer(this, value)

    override fun read(buf: ByteBuffer): String? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        writeOptional(value as String?, buf)
    }

    override fun lowerIntoRustBuffer(value: Any?): RustBuffer.ByValue = lowerOptionalIntoRustBuffer(value as String?)

    fun allocationSizeOf(value: String?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For "abc" this reserves 1 + 3 × 3 + 4 = 14 bytes, though only 1 + 4 + 3 = 8 are
            // written.
            return 1UL + FfiConverterString.allocationSizeOf(value)
        }
    }

    fun writeOptional(
        value: String?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.writeString(value, buf)
        }
    }
}
