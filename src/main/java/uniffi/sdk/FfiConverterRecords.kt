/*
 * Converts config records to and from the byte buffers passed across the uniffi boundary, with one
 * converter object per record. Each converter reads its fields in a fixed order, sizes a value as
 * the sum of its fields' sizes, and writes the fields in that same order. read, allocationSize and
 * write must therefore change together whenever a field is added or moved. Nested records and
 * optionals delegate to their own converters, and lower passes a value to lowerIntoRustBuffer.
 */
package uniffi.sdk

import app.config.AppInfo
import app.config.LoggerConfig
import app.config.ProxyConfig
import app.config.RequestConfig
import app.config.StorageConfig
import java.nio.ByteBuffer

/** StorageConfig: databaseDir, downloadDir, tempDir?. */
object FfiConverterRecordThreeAlt : FfiConverterRustBuffer {
    /**
     * Kotlin evaluates the arguments left to right, so the reads consume the buffer in the order
     * databaseDir, downloadDir, tempDir.
     */
    override fun read(buf: ByteBuffer) = StorageConfig(FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterOptionalString.read(buf))

    /**
     * value is cast to StorageConfig without a check; anything else, null included, throws.
     */
    override fun allocationSize(value: Any?): ULong = (value as StorageConfig).let {
        FfiConverterString.allocationSizeOf(it.databaseDir) + FfiConverterString.allocationSizeOf(it.downloadDir) +
            FfiConverterOptionalString.allocationSizeOf(it.tempDir)
    }

    override fun write(value: Any?, buf: ByteBuffer) {
        val v = value as StorageConfig
        FfiConverterString.writeString(v.databaseDir, buf)
        FfiConverterString.writeString(v.downloadDir, buf)
        FfiConverterOptionalString.writeOptional(v.tempDir, buf)
    }

    fun lower(value: StorageConfig): RustBuffer.ByValue = lowerIntoRustBuffer(value)
}

/** AppInfo?: a tag byte, then the record. */
object FfiConverterOptionalRecordMixed : FfiConverterRustBuffer {
    /**
     * A tag byte of 0 means null and any other value means present, although write only ever puts
     * 1.
     */
    override fun read(buf: ByteBuffer): AppInfo? = if (buf.get().toInt() == 0) null else FfiConverterRecordMixedOptional.read(buf)

    override fun allocationSize(value: Any?): ULong =
        1UL + ((value as AppInfo?)?.let { FfiConverterRecordMixedOptional.allocationSizeOf(it) } ?: 0UL)

    override fun write(value: Any?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterRecordMixedOptional.writeRecord(value as AppInfo, buf)
        }
    }

    fun lower(value: AppInfo?): RustBuffer.ByValue = lowerIntoRustBuffer(value)
}

/** LoggerConfig: traceId, xray?, logDir, zipLogDir. */
object FfiConverterRecordFour : FfiConverterRustBuffer {
    /**
     * The wire order is traceId, optional xray, logDir, then zipLogDir as a sequence of strings.
     */
    override fun read(buf: ByteBuffer) = LoggerConfig(
        FfiConverterString.read(buf), FfiConverterOptionalBoolean.read(buf), FfiConverterString.read(buf), FfiConverterSequenceString.read(buf),
    )

    override fun allocationSize(value: Any?): ULong = (value as LoggerConfig).let {
        FfiConverterString.allocationSizeOf(it.traceId) + FfiConverterOptionalBoolean.allocationSizeOf(it.xray) +
            FfiConverterString.allocationSizeOf(it.logDir) + FfiConverterSequenceString.allocationSizeOf(it.zipLogDir)
    }

    override fun write(value: Any?, buf: ByteBuffer) {
        val v = value as LoggerConfig
        FfiConverterString.writeString(v.traceId, buf)
        FfiConverterOptionalBoolean.writeOptional(v.xray, buf)
        FfiConverterString.writeString(v.logDir, buf)
        FfiConverterSequenceString.writeList(v.zipLogDir, buf)
    }

    fun lower(value: LoggerConfig): RustBuffer.ByValue = lowerIntoRustBuffer(value)
}

/** RequestConfig: cookie, endpoint, proxyConfig?. */
object FfiConverterRecordThree : FfiConverterRustBuffer {
    /**
     * endpoint is a nested record read inline by its own converter; proxyConfig is optional and
     * comes last.
     */
    override fun read(buf: ByteBuffer) = RequestConfig(
        FfiConverterString.read(buf), FfiConverterRecordFourStrings.read(buf), FfiConverterOptionalStruct.read(buf),
    )

    override fun allocationSize(value: Any?): ULong = (value as RequestConfig).let {
        FfiConverterString.allocationSizeOf(it.cookie) + FfiConverterRecordFourStrings.allocationSizeOf(it.endpoint) +
            FfiConverterOptionalStruct.allocationSizeOf(it.proxyConfig)
    }

    override fun write(value: Any?, buf: ByteBuffer) {
        val v = value as RequestConfig
        FfiConverterString.writeString(v.cookie, buf)
        FfiConverterRecordFourStrings.writeRecord(v.endpoint, buf)
        FfiConverterOptionalStruct.writeOptional(v.proxyConfig, buf)
    }

    fun lower(value: RequestConfig): RustBuffer.ByValue = lowerIntoRustBuffer(value)
}

/** ProxyConfig: host, port. */
object FfiConverterRecordTwo {
    /**
     * Unlike the others, this converter implements no interface and has no lower; it reads host
     * and then port, and sizeOf and writeValue keep the same order.
     */
    fun read(buf: ByteBuffer) = ProxyConfig(FfiConverterString.read(buf), FfiConverterInt.read(buf))

    fun sizeOf(value: ProxyConfig): ULong = FfiConverterString.allocationSizeOf(value.host) + FfiConverterInt.allocationSizeOf(value.port)

    fun writeValue(value: ProxyConfig, buf: ByteBuffer) {
        FfiConverterString.writeString(value.host, buf)
        FfiConverterInt.writeInt(value.port, buf)
    }
}
