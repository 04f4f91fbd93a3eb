/*
 * JNA callback that native code invokes with a data value and a poll-result byte.
 */
package uniffi.sdk

import app.config.HandleException
import com.sun.jna.Callback

public interface UniffiRustFutureContinuationCallback : Callback {
    @Throws(HandleException::class)
    public fun callback(`data`: Long, `pollResult`: Byte,): Unit
}
