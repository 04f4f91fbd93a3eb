package logfiles

import java.io.File

/** Empties a log directory that the active log layout doesn't use; the directory itself stays. */
object LogDirCleaner {
    @JvmStatic
    fun clean(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
