/*
 * Tests file helpers over okio's FileSystem and the UTF-8 index and hex helpers.
 */
package app.bytes

import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.nio.file.Files

class BytesTest {
    @Test
    fun createsMissingParentsAndRefusesAnExistingDirWhenItMustCreate() {
        val root = Files.createTempDirectory("bytes").toFile()
        val dir = root.toOkioPath() / "a" / "b"
        // With mustCreate true both missing levels a and b are created. With false an existing
        // directory is accepted, while true on it again throws IOException.
        FileUtils.createDirectories(FileSystem.SYSTEM, dir, mustCreate = true)
        assertTrue(FileUtils.exists(FileSystem.SYSTEM, dir))
        FileUtils.createDirectories(FileSystem.SYSTEM, dir, mustCreate = false)
        val refused = runCatching { FileUtils.createDirectories(FileSystem.SYSTEM, dir, mustCreate = true) }
        assertTrue(refused.exceptionOrNull() is IOException)
        root.deleteRecursively()
    }

    @Test
    fun charIndexCountsCodePointsAndRejectsControlCharacters() {
        // A string containing a surrogate-pair emoji gives 3, while one containing control
        // character U+0001 gives -1, and 'B' parses as hex 11.
        assertEquals(3, Utf8Utils.utf8ToCharIndex("a\uD83D\uDE00b".toByteArray(), 2))
        assertEquals(-1, Utf8Utils.utf8ToCharIndex("a\u0001b".toByteArray(), 2))
        assertEquals(11, Utf8Utils.parseHexDigit('B'))
    }
}
