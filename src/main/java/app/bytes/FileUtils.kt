package app.bytes

import java.io.IOException
import lb.h_2
import xd.S_2
import xd.k_2

object FileUtils {

    /**
     * Create `dir` and all its missing ancestors. Fails if `mustCreate` is set and `dir` already exists.
     */
    internal fun createDirectories(fileSystem: k_2, dir: S_2, mustCreate: Boolean) {
        // Collect the directories that don't exist yet.
        val directories = h_2<S_2>().apply {
            var d: S_2? = dir
            // Walks up to the first existing ancestor; addFirst puts the outermost missing
            // directory first, so parents are created before children.
            while (d != null && !fileSystem.g(d)) {
                addFirst(d)
                d = d.o()
            }
        }

        // An empty list means dir itself already exists.
        if (mustCreate && directories.isEmpty()) {
            throw IOException("$dir already exists.")
        }

        // Create the remaining directories.
        for (createDirectory in directories) {
            fileSystem.c(createDirectory)
        }
    }

    internal fun exists(fileSystem: k_2, path: S_2) = (fileSystem.h(path) != null)

}
