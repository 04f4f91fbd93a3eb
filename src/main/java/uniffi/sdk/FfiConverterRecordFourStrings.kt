/*
 * Serializes an Endpoints record as four consecutive length-prefixed UTF-8 strings, in the order
 * im, main, mainOpen, then mainCard. Sizing, writing and reading must keep this one order, because
 * nothing in the bytes marks which field is which.
 */
package uniffi.sdk

import app.config.Endpoints
import java.nio.ByteBuffer

// FfiConverter for Endpoints records.
public object FfiConverterRecordFourStrings : FfiConverterRustBuffer {
    override fun allocationSize(value: Any?) = allocationSizeOf(value as Endpoints)

    override fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): Endpoints =
        RustBufferHelpers.liftFromRustBuffer(this, rbuf) as Endpoints

    fun lowerRecord(value: Endpoints): RustBuffer.ByValue = RustBufferHelpers.lowerIntoRustBuffer(this, value)

    /**
     * Relies on the Endpoints constructor taking its four strings in the same order that
     * writeRecord emits them. A mismatch would silently swap fields.
     */
    override fun read(buf: ByteBuffer): Endpoints {
        return Endpoints(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        writeRecord(value as Endpoints, buf)
    }

    override fun lowerIntoRustBuffer(value: Any?): RustBuffer.ByValue = lowerRecord(value as Endpoints)

    fun allocationSizeOf(value: Endpoints): ULong {
        // Four empty strings need 16 bytes, which is only their length prefixes.
        return FfiConverterString.allocationSizeOf(value.im) +
            FfiConverterString.allocationSizeOf(value.main) +
            FfiConverterString.allocationSizeOf(value.mainOpen) +
            FfiConverterString.allocationSizeOf(value.mainCard)
    }

    fun writeRecord(
        value: Endpoints,
        buf: ByteBuffer,
    ) {
        FfiConverterString.writeString(value.im, buf)
        FfiConverterString.writeString(value.main, buf)
        FfiConverterString.writeString(value.mainOpen, buf)
        FfiConverterString.writeString(value.mainCard, buf)
    }
}
