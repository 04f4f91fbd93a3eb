/*
 * Converts an Int to and from exactly four bytes. The optional and record converters use it for
 * their Int fields.
 */
package uniffi.sdk

import java.nio.ByteBuffer

// FfiConverter for Int
public object FfiConverterInt : FfiConverterByteBuffer {
    override fun allocationSize(value: Any?) = allocationSizeOf(value as Int)

    override fun read(buf: ByteBuffer) = buf.getInt()

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        writeInt(value as Int, buf)
    }

    fun allocationSizeOf(value: Int) = 4UL

    fun writeInt(
        value: Int,
        buf: ByteBuffer,
    ) {
        buf.putInt(value)
    }
}
