/*
 * Encodes a nullable RecordTwo as a tag byte, 0 for null and 1 for present, followed by the record
 * written by FfiConverterRecordTwo. Sizing, reading and writing all hand the payload to
 * FfiConverterRecordTwo, so its sizeOf must cover what its writeValue produces.
 */
package uniffi.sdk

import app.config.ProxyConfig as RecordTwo
import java.nio.ByteBuffer

// FfiConverter for Optional RecordTwo
public object FfiConverterOptionalStruct : FfiConverterRustBuffer {
    override fun allocationSize(value: Any?) = allocationSizeOf(value as RecordTwo?)

    override fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): RecordTwo? =
        RustBufferHelpers.liftFromRustBuffer(this, rbuf) as RecordTwo?

    fun lowerOptionalIntoRustBuffer(value: RecordTwo?): RustBuffer.ByValue = RustBufferHelpers.lowerIntoRustBuffer(this, value)

    override fun read(buf: ByteBuffer): RecordTwo? {
        // Any nonzero tag is treated as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterRecordTwo.read(buf)
    }

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        writeOptional(value as RecordTwo?, buf)
    }

    override fun lowerIntoRustBuffer(value: Any?): RustBuffer.ByValue = lowerOptionalIntoRustBuffer(value as RecordTwo?)

    fun allocationSizeOf(value: RecordTwo?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The single tag byte is added on top of the record's own size.
            return 1UL + FfiConverterRecordTwo.sizeOf(value)
        }
    }

    fun writeOptional(
        value: RecordTwo?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterRecordTwo.writeValue(value, buf)
        }
    }
}
