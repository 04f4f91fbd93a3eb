package app.bytes

import java.io.IOException
import okio.FileSystem
import okio.Path

object FileUtils {

    /**
     * Create `dir` and all its missing ancestors. Fails if `mustCreate` is set and `dir` already exists.
     */
    internal fun createDirectories(fileSystem: FileSystem, dir: Path, mustCreate: Boolean) {
        // Collect the directories that don't exist yet.
        val directories = ArrayDeque<Path>().apply {
            var d: Path? = dir
            // Walks up to the first existing ancestor; addFirst puts the outermost missing
            // directory first, so parents are created before children.
            while (d != null && !fileSystem.exists(d)) {
                addFirst(d)
                d = d.parent
            }
        }

        // An empty list means dir itself already exists.
        if (mustCreate && directories.isEmpty()) {
            throw IOException("$dir already exists.")
        }

        // Create the remaining directories.
        for (createDirectory in directories) {
            fileSystem.createDirectory(createDirectory)
        }
    }

    internal fun exists(fileSystem: FileSystem, path: Path) = (fileSystem.metadataOrNull(path) != null)

}
