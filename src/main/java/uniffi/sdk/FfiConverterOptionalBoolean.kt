/*
 * Encodes a nullable Boolean as a tag byte, followed only when present by the one-byte Boolean
 * from FfiConverterBoolean. Lift and lower go through RustBufferHelpers into the shared helpers,
 * which free the buffer after reading.
 */
package uniffi.sdk

import java.nio.ByteBuffer

// FfiConverter for Optional Boolean
public object FfiConverterOptionalBoolean : FfiConverterRustBuffer {
    override fun allocationSize(value: Any?) = allocationSizeOf(value as Boolean?)

    override fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): Boolean? = RustBufferHelpers.liftFromRustBuffer(this, rbuf) as Boolean?

    fun lowerOptionalIntoRustBuffer(value: Boolean?): RustBuffer.ByValue = RustBufferHelpers.lowerIntoRustBuffer(this, value)

    override fun read(buf: ByteBuffer): Boolean? {
        // Any nonzero tag is read as present, not only 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterBoolean.read(buf)
    }

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        writeOptional(value as Boolean?, buf)
    }

    override fun lowerIntoRustBuffer(value: Any?): RustBuffer.ByValue = lowerOptionalIntoRustBuffer(value as Boolean?)

    fun allocationSizeOf(value: Boolean?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // A present value takes 2 bytes; null takes 1.
            return 1UL + FfiConverterBoolean.allocationSizeOf(value)
        }
    }

    fun writeOptional(
        value: Boolean?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterBoolean.writeBoolean(value, buf)
        }
    }
}
