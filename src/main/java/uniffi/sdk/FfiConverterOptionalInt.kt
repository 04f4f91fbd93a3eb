/*
 * Encodes a nullable Int as a tag byte, 0 for null and 1 for present, followed by four bytes from
 * FfiConverterInt only when present. AppInfo's two thread-limit fields are written through
 * writeOptional.
 */
package uniffi.sdk

import java.nio.ByteBuffer

// FfiConverter for Optional Int
public object FfiConverterOptionalInt : FfiConverterRustBuffer {
    override fun allocationSize(value: Any?) = allocationSizeOf(value as Int?)

    override fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): Int? = RustBufferHelpers.liftFromRustBuffer(this, rbuf) as Int?

    fun lowerOptionalIntoRustBuffer(value: Int?): RustBuffer.ByValue = RustBufferHelpers.lowerIntoRustBuffer(this, value)

    override fun read(buf: ByteBuffer): Int? {
        // Any nonzero tag means present, so the next four bytes are then read as the value.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterInt.read(buf)
    }

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        writeOptional(value as Int?, buf)
    }

    override fun lowerIntoRustBuffer(value: Any?): RustBuffer.ByValue = lowerOptionalIntoRustBuffer(value as Int?)

    fun allocationSizeOf(value: Int?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // So a value takes 5 bytes, and null takes 1.
            return 1UL + FfiConverterInt.allocationSizeOf(value)
        }
    }

    fun writeOptional(
        value: Int?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterInt.writeInt(value, buf)
        }
    }
}
