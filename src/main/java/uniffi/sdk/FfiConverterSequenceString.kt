/*
 * Serializes a list of strings as a four-byte element count followed by each string,
 * length-prefixed in UTF-8. Reading returns them in the same order in a MutableList.
 */
package uniffi.sdk

import java.nio.ByteBuffer

// FfiConverter for sequences
public object FfiConverterSequenceString : FfiConverterRustBuffer {
    override fun allocationSize(value: Any?) = allocationSizeOf(value as List<String>)

    override fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): List<String> = RustBufferHelpers.liftFromRustBuffer(this, rbuf) as List<String>

    fun lowerList(value: List<String>): RustBuffer.ByValue = RustBufferHelpers.lowerIntoRustBuffer(this, value)

    override fun read(buf: ByteBuffer): List<String> {
        val len = buf.getInt()

        return MutableList(len) {
            FfiConverterString.read(buf)
        }
    }

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        writeList(value as List<String>, buf)
    }

    override fun lowerIntoRustBuffer(value: Any?): RustBuffer.ByValue = lowerList(value as List<String>)

    /**
     * For ["a", "bc"] this reserves 4 + 7 + 10 = 21 bytes, while 4 + 5 + 6 = 15 are written.
     */
    fun allocationSizeOf(value: List<String>): ULong =
        4UL + value.fold(0UL, { acc, item -> acc + FfiConverterString.allocationSizeOf(item) })

    fun writeList(
        value: List<String>,
        buf: ByteBuffer,
    ) {
        // The count is written before any element so that read can size the list first.
        buf.putInt(value.count())
        value.iterator().forEach {
            FfiConverterString.writeString(it, buf)
        }
    }
}
