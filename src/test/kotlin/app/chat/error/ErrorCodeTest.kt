/*
 * Checks that ErrorCode.code returns each constant's declared protobuf number rather than its
 * ordinal, and that UNRECOGNIZED has no number.
 */
package app.chat.error

import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorCodeTest {
    @Test
    fun codesAreTheDeclaredNumbersNotOrdinals() {
        assertEquals(0, ErrorCode.ERROR_CODE_SUCCESS.code)
        assertEquals(ErrorCode.ERROR_CODE_INVITE_TOKEN_EXPIRED_VALUE, ErrorCode.ERROR_CODE_INVITE_TOKEN_EXPIRED.code)
        assertEquals(1204003, ErrorCode.ERROR_CODE_INVITE_TOKEN_EXPIRED.number)
    }

    /**
     * Generated protobuf enums throw IllegalArgumentException when number is read on UNRECOGNIZED.
     */
    @Test(expected = IllegalArgumentException::class)
    fun unrecognizedHasNoNumber() {
        ErrorCode.UNRECOGNIZED.number
    }
}
