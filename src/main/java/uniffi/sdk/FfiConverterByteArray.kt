/*
 * Moves byte arrays between Kotlin and a RustBuffer. The lift and lower entry points each loop
 * through RustBufferHelpers back into this object's liftFromRustBuffer or
 * lowerBytesIntoRustBuffer. Those reach the shared FfiConverterHelpers, which allocate, write,
 * read and free the buffer.
 */
package uniffi.sdk

import java.nio.ByteBuffer

// FfiConverter for ByteArray, written as a length prefix followed by the bytes.
public object FfiConverterByteArray : FfiConverterRustBuffer {
    override fun allocationSize(value: Any?): ULong {
        return allocationSizeOf(value as ByteArray)
    }

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        writeBytes(value as ByteArray, buf)
    }

    fun liftBoxed(value: RustBuffer.ByValue): ByteArray {
        return liftBytes(value)
    }

    /**
     * The passed buffer is freed by the lift path, so it must not be reused after this call.
     */
    fun liftBytes(value: RustBuffer.ByValue): ByteArray {
        return RustBufferHelpers.lift(this, value) as ByteArray
    }

    fun lowerBoxed(value: Any): RustBuffer.ByValue {
        return lowerBytes(value as ByteArray)
    }

    fun lowerBytes(value: ByteArray): RustBuffer.ByValue = RustBufferHelpers.lower(this, value)

    override fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): ByteArray {
        return RustBufferHelpers.liftFromRustBuffer(this, rbuf) as ByteArray
    }

    override fun lowerIntoRustBuffer(value: Any?): RustBuffer.ByValue = lowerBytesIntoRustBuffer(value as ByteArray)

    fun lowerBytesIntoRustBuffer(value: ByteArray): RustBuffer.ByValue {
        return RustBufferHelpers.lowerIntoRustBuffer(this, value)
    }

    override fun read(buf: ByteBuffer): ByteArray {
        // A negative length fails at the array allocation, and a length larger than the remaining
        // bytes fails at the following get, so no partial array is returned.
        val len = buf.getInt()
        val byteArr = ByteArray(len)
        buf.get(byteArr)
        return byteArr
    }

    fun allocationSizeOf(value: ByteArray): ULong {
        // A 10-byte array needs 14 bytes.
        return value.size.toULong() + 4UL
    }

    fun writeBytes(
        value: ByteArray,
        buf: ByteBuffer,
    ) {
        buf.putInt(value.size)
        buf.put(value)
    }
}
