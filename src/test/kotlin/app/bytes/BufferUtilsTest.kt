/*
 * Tests okio Buffer extensions. selectPrefix matches Options across segment boundaries without
 * consuming bytes, and readUtf8Line drops a carriage return before the newline.
 */
package app.bytes

import app.bytes.BufferUtils.readUtf8Line
import app.bytes.BufferUtils.selectPrefix
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.Options
import org.junit.Assert.assertEquals
import org.junit.Test

class BufferUtilsTest {
    private val options = Options.of("abc".encodeUtf8(), "abd".encodeUtf8(), "x".encodeUtf8())

    /** The head segment holds only "a", so each match crosses into the next segment. */
    private fun split(tail: String) = Buffer().writeUtf8("z".repeat(8191) + "a" + tail).apply { skip(8191) }

    @Test
    fun selectPrefixFollowsSegmentsWithoutConsuming() {
        val buffer = split("bd!")
        // Index 1 is "abd", and the size stays 4 ("abd!") because selectPrefix consumes nothing.
        assertEquals(1, buffer.selectPrefix(options))
        assertEquals(4L, buffer.size)
        // -1 means no match. -2 comes only with selectTruncated set, when the input ends partway
        // through an option, as "ab" and an empty buffer do.
        assertEquals(-1, split("bq").selectPrefix(options))
        assertEquals(-2, split("b").selectPrefix(options, selectTruncated = true))
        assertEquals(-1, split("b").selectPrefix(options))
        assertEquals(-2, Buffer().selectPrefix(options, selectTruncated = true))
    }

    @Test
    fun readUtf8LineDropsACarriageReturnBeforeTheNewline() {
        val buffer = Buffer().writeUtf8("ab\r\ncd\nef")
        // The \r\n ending yields "ab" just as the bare \n yields "cd", and the unterminated "ef"
        // remains in the buffer.
        assertEquals("ab", buffer.readUtf8Line(3))
        assertEquals("cd", buffer.readUtf8Line(2))
        assertEquals("ef", buffer.readUtf8())
    }
}
