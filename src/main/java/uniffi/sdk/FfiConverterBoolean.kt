/*
 * Maps a Kotlin Boolean to a single byte and back. Writing emits 1 for true and 0 for false, while
 * reading treats any nonzero byte as true.
 */
package uniffi.sdk

import java.nio.ByteBuffer

internal object FfiConverterBoolean : FfiConverterByteBuffer {
    /**
     * A byte of 2 or -1 also lifts as true.
     */
    fun fromByte(value: Byte): Boolean = value.toInt() != 0

    fun toByte(value: Boolean): Byte = if (value) 1.toByte() else 0.toByte()

    override fun allocationSize(value: Any?): ULong {
        return allocationSizeOf(value as Boolean)
    }

    override fun read(buf: ByteBuffer): Boolean {
        return fromByte(buf.get())
    }

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        writeBoolean(value as Boolean, buf)
    }

    fun allocationSizeOf(value: Boolean): ULong = 1UL

    fun writeBoolean(
        value: Boolean,
        buf: ByteBuffer,
    ) {
        buf.put(toByte(value))
    }
}
