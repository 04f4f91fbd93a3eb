package uniffi.sdk

import app.config.HandleMap
import java.nio.ByteBuffer

// Passes objects across the FFI as 64-bit handles kept in a handle map.
public abstract class FfiConverterCallbackHandle : FfiConverterByteBuffer {
    val handleMap = HandleMap()

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        // A null value throws here, before anything is written.
        buf.putLong(lower(value!!))
    }

    /**
     * A handle is always one 8-byte long.
     */
    override fun allocationSize(value: Any?): ULong = 8UL

    open fun lower(value: Any) = handleMap.insert(value)

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    open fun lift(value: Long) = handleMap.get(value)
}
