package uniffi.sdk

// Converters for types that are passed to and from Rust inside a RustBuffer.
public interface FfiConverterRustBuffer : FfiConverterByteBuffer {
    override fun lowerIntoRustBuffer(value: Any?): RustBuffer.ByValue = RustBufferHelpers.lowerIntoRustBuffer(this, value)

    /**
     * These helpers forward to FfiConverterHelpers, so liftFromRustBuffer always frees the buffer
     * and lowering frees it only on failure.
     */
    object RustBufferHelpers {
        fun lift(
            converter: FfiConverterRustBuffer,
            value: RustBuffer.ByValue,
        ): Any? {
            return converter.liftFromRustBuffer(value)
        }

        fun liftFromRustBuffer(
            converter: FfiConverterRustBuffer,
            rbuf: RustBuffer.ByValue,
        ): Any? {
            return FfiConverterByteBuffer.FfiConverterHelpers.liftFromRustBuffer(converter, rbuf)
        }

        // Dispatches through the converter, so any override of lowerIntoRustBuffer is the one
        // used.
        fun lower(
            converter: FfiConverterRustBuffer,
            value: Any?,
        ): RustBuffer.ByValue = converter.lowerIntoRustBuffer(value)

        fun lowerIntoRustBuffer(
            converter: FfiConverterRustBuffer,
            value: Any?,
        ): RustBuffer.ByValue {
            return FfiConverterByteBuffer.FfiConverterHelpers.lowerIntoRustBuffer(converter, value)
        }
    }
}

/** The helpers by their simple name, for the converters that implement FfiConverterRustBuffer. */
typealias RustBufferHelpers = FfiConverterRustBuffer.RustBufferHelpers
