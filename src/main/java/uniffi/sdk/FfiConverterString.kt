/*
 * Converts Strings to UTF-8 in two layouts. read and writeString use a four-byte length prefix
 * inside a larger buffer, while liftString and lowerString move the bare bytes of a whole
 * RustBuffer. Encoding always goes through encodeUtf8.
 */
package uniffi.sdk

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction

internal object FfiConverterString : FfiConverterByteBuffer {
    override fun allocationSize(value: Any?): ULong = allocationSizeOf(value as String)

    override fun read(buf: ByteBuffer): String {
        val len = buf.getInt()
        val byteArr = ByteArray(len)
        buf.get(byteArr)
        // Invalid UTF-8 is replaced by substitution characters here rather than raising an error.
        return byteArr.toString(Charsets.UTF_8)
    }

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        writeString(value as String, buf)
    }

    /**
     * Each UTF-16 char becomes at most three UTF-8 bytes. So "héllo" reserves 5 × 3 + 4 = 19 bytes
     * but writes only 4 + 6 = 10.
     */
    fun allocationSizeOf(value: String): ULong {
        // Overestimating for simplicity - although we could compute the exact length.

        return value.length.toULong() * 3UL + 4UL
    }

    fun liftString(value: RustBuffer.ByValue): String {
        try {
            val byteArr = ByteArray(value.len.toInt())
            value.asByteBuffer()!!.get(byteArr)
            return byteArr.toString(Charsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    fun lowerString(value: String): RustBuffer.ByValue {
        val byteBuf = encodeUtf8(value)
        val rbuf = RustBuffer.alloc(byteBuf.limit().toULong())
        rbuf.asByteBuffer()!!.put(byteBuf)
        return rbuf
    }

    fun encodeUtf8(value: String): ByteBuffer =
        Charsets.UTF_8.newEncoder().run {
            // A lone surrogate makes encode throw instead of producing bytes.
            onMalformedInput(CodingErrorAction.REPORT)
            encode(CharBuffer.wrap(value))
        }

    fun writeString(
        value: String,
        buf: ByteBuffer,
    ) {
        encodeUtf8(value).also { byteBuf ->
            buf.putInt(byteBuf.limit())
            buf.put(byteBuf)
        }
    }
}
