/*
 * Holds a native call's result code and its error buffer in JNA layout, with code first.
 */
package uniffi.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0

    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    fun isSuccess(): Boolean = code == 0.toByte()

    fun isError(): Boolean = code == 1.toByte()

    /**
     * Any code other than 0, 1 or 2 makes all three checks false.
     */
    fun isPanic(): Boolean = code == 2.toByte()

    companion object

    class ByValue :
        UniffiRustCallStatus(),
        Structure.ByValue
}
