/*
 * Defines how a value is turned into bytes inside a RustBuffer and back. Each converter supplies
 * allocationSize, write and read, and the default lift and lower methods route through
 * FfiConverterHelpers. Lowering sizes the buffer, allocates it, writes big-endian and records the
 * written length. Lifting reads one value, insists the buffer is fully consumed and frees it.
 */
package uniffi.sdk

import java.nio.ByteBuffer
import java.nio.ByteOrder

// Converts values to and from the byte layout shared with the Rust side.
public interface FfiConverterByteBuffer {
    fun lowerIntoRustBuffer(value: Any?): RustBuffer.ByValue = FfiConverterHelpers.lowerIntoRustBuffer(this, value)

    fun write(
        value: Any?,
        buf: ByteBuffer,
    )

    fun allocationSize(value: Any?): ULong

    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): Any? = FfiConverterHelpers.liftFromRustBuffer(this, rbuf)

    fun read(buf: ByteBuffer): Any?

    public object FfiConverterHelpers {
        fun liftFromRustBuffer(
            converter: FfiConverterByteBuffer,
            rbuf: RustBuffer.ByValue,
        ): Any? {
            // rbuf is freed in the finally block whether read succeeds or throws, so the caller
            // gives up ownership of rbuf.
            val byteBuf = rbuf.asByteBuffer()!!
            try {
                val item = converter.read(byteBuf)
                if (byteBuf.hasRemaining()) {
                    throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
                }
                return item
            } finally {
                RustBuffer.free(rbuf)
            }
        }

        fun lowerIntoRustBuffer(
            converter: FfiConverterByteBuffer,
            value: Any?,
        ): RustBuffer.ByValue {
            // This must cover every byte write will produce. If it is smaller, write overflows the
            // buffer, which is then freed and the error rethrown. It may be larger, because len is
            // later set from the actual write position.
            val allocSize = converter.allocationSize(value)

            val buf = RustBuffer.alloc(allocSize)
            try {
                val bbuf = buf.data!!.getByteBuffer(0, buf.capacity)
                bbuf.order(ByteOrder.BIG_ENDIAN)
                converter.write(value, bbuf)
                // So that client code can use the buffer afterwards.
                buf.writeField("len", bbuf.position().toLong())
                return buf
            } catch (e: Throwable) {
                // Free the allocated buffer if writing fails.
                RustBuffer.free(buf)
                throw e
            }
        }
    }
}
