package app.assets

import java.io.File
import java.io.IOException

internal object FileUtils {
    /**
     * Returns true if the canonical path of `maybeChild` is `parent` or lies below it.
     */
    fun isInside(
        maybeChild: File,
        parent: File,
    ): Boolean {
        return isPathWithin(maybeChild, parent)
    }

    fun isPathWithin(
        child: File,
        parent: File,
    ): Boolean {
        // Canonical paths resolve "..", so "parent/../x" is judged outside parent. If either path
        // cannot be resolved, the answer is false.
        return try {
            val childPath = child.canonicalPath
            val parentPath = parent.canonicalPath
            childPath == parentPath || childPath.startsWith(parentPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }
}
