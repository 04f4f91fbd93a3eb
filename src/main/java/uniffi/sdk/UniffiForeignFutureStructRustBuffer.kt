/*
 * Lays out a foreign future's result for JNA as a RustBuffer returnValue followed by a callStatus,
 * in the order FieldOrder fixes. uniffiSetValue assigns both fields from another instance, and
 * UniffiByValue keeps the same layout but is passed by value.
 */
package uniffi.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructRustBuffer(
    @JvmField public var returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
    @JvmField public var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFutureStructRustBuffer) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    class UniffiByValue(
        returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructRustBuffer(returnValue, callStatus),
        Structure.ByValue
}
