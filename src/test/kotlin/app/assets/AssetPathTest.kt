/*
 * Checks FileUtils.isInside on paths. A file below the root and the root itself count as inside. A
 * sibling folder whose name shares the prefix ("foo2") does not, and neither does a ".." path out
 * of the root.
 */
package app.assets

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class AssetPathTest {
    @Test
    fun onlyTheFolderAndWhatLiesBelowItAreInside() {
        val root = File("/data/app/foo")
        assertTrue(FileUtils.isInside(File(root, "a/b.png"), root))
        assertTrue(FileUtils.isInside(root, root))
        assertFalse(FileUtils.isInside(File("/data/app/foo2/b.png"), root))
        assertFalse(FileUtils.isInside(File(root, "../bar"), root))
    }
}
