/*
 * Serializes an AppInfo record field by field. appVersion and deviceId are length-prefixed
 * strings, platform is a four-byte Int, and networkThreadLimit and masterThreadLimit are tagged
 * optional Ints. The sizing, writing and reading methods each walk these five fields in the same
 * order, because fields are found only by position. Lowering flows through lowerRecord or
 * lowerBoxed into lowerRecordIntoRustBuffer and then the shared helpers.
 */
package uniffi.sdk

import app.config.AppInfo
import java.nio.ByteBuffer

// FfiConverter for AppInfo records.
public object FfiConverterRecordMixedOptional : FfiConverterRustBuffer {
    override fun allocationSize(value: Any?): ULong {
        return allocationSizeOf(value as AppInfo)
    }

    override fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): AppInfo {
        return RustBufferHelpers.liftFromRustBuffer(this, rbuf) as AppInfo
    }

    override fun read(buf: ByteBuffer): AppInfo {
        // Arguments are read in stream order and passed by position, so the AppInfo constructor
        // must take them in the order writeRecord writes them.
        return AppInfo(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterInt.read(buf),
            FfiConverterOptionalInt.read(buf),
            FfiConverterOptionalInt.read(buf),
        )
    }

    override fun write(
        value: Any?,
        buf: ByteBuffer,
    ) {
        return writeRecord(value as AppInfo, buf)
    }

    override fun lowerIntoRustBuffer(value: Any?): RustBuffer.ByValue {
        return lowerRecordIntoRustBuffer(value as AppInfo)
    }

    fun allocationSizeOf(value: AppInfo): ULong {
        // For appVersion "1.0", an empty deviceId, one null limit and one set limit, this reserves
        // 13 + 4 + 4 + 1 + 5 = 27 bytes.
        return FfiConverterString.allocationSizeOf(value.appVersion) +
            FfiConverterString.allocationSizeOf(value.deviceId) +
            FfiConverterInt.allocationSizeOf(value.platform) +
            FfiConverterOptionalInt.allocationSizeOf(value.networkThreadLimit) +
            FfiConverterOptionalInt.allocationSizeOf(value.masterThreadLimit)
    }

    fun lowerRecord(value: AppInfo): RustBuffer.ByValue {
        return RustBufferHelpers.lower(this, value)
    }

    fun lowerBoxed(value: Any): RustBuffer.ByValue {
        return lowerRecord(value as AppInfo)
    }

    fun lowerRecordIntoRustBuffer(value: AppInfo): RustBuffer.ByValue {
        return RustBufferHelpers.lowerIntoRustBuffer(this, value)
    }

    fun writeRecord(
        value: AppInfo,
        buf: ByteBuffer,
    ) {
        FfiConverterString.writeString(value.appVersion, buf)
        FfiConverterString.writeString(value.deviceId, buf)
        FfiConverterInt.writeInt(value.platform, buf)
        FfiConverterOptionalInt.writeOptional(value.networkThreadLimit, buf)
        FfiConverterOptionalInt.writeOptional(value.masterThreadLimit, buf)
    }
}
