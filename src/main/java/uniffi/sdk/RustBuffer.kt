package uniffi.sdk

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A byte buffer owned by the native side: allocated and freed through the library's
 * ffi_sdk_rustbuffer_* functions.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue

    class ByReference : RustBuffer(), Structure.ByReference

    companion object {
        fun alloc(size: ULong = 0UL): ByValue {
            val status = UniffiRustCallStatus()
            val buf = UniffiLib.getInstance().ffi_sdk_rustbuffer_alloc(size.toLong(), status)
            checkCallStatus(UnexpectedCallErrorHandler, status)
            if (buf.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=$size)")
            }
            return buf
        }

        fun free(buf: ByValue) {
            val status = UniffiRustCallStatus()
            UniffiLib.getInstance().ffi_sdk_rustbuffer_free(buf, status)
            checkCallStatus(UnexpectedCallErrorHandler, status)
        }
    }

    fun asByteBuffer(): ByteBuffer? =
        this.data?.getByteBuffer(0, this.len)?.also { it.order(ByteOrder.BIG_ENDIAN) }
}

/**
 * Bytes owned by this side, lent to the native side for one call.
 */
@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}

/**
 * Turns the error buffer of a failed call into the exception thrown to the caller.
 */
interface ErrorHandler2<E : Exception> {
    fun unexpectedCallError(errorBuf: RustBuffer.ByValue): E
}
