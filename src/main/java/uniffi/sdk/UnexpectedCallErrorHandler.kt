package uniffi.sdk

import app.config.HandleException

/**
 * Error handler implementation for unexpected CALL_ERROR.
 */
internal object UnexpectedCallErrorHandler : ErrorHandler2<HandleException> {
    /**
     * Frees the error buffer and reports an unexpected call error.
     */
    override fun unexpectedCallError(errorBuf: RustBuffer.ByValue): HandleException {
        // The buffer's contents are never read, so it is freed before the fixed message is
        // returned.
        RustBuffer.free(errorBuf)
        return HandleException("Unexpected CALL_ERROR")
    }
}
