/*
 * Deletes single files, packs files and directory trees into a ZIP archive and reads lowercase
 * file extensions. zipFiles opens one ZipOutputStream, then calls addFileToZip or addDirToZip for
 * each source. addDirToZip writes a directory entry and recurses, passing the growing entry prefix
 * down. Both file streams are wrapped by Sentry's file instrumentation factories.
 */
package app.util

import android.text.TextUtils
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import logging.ExceptionFormatter
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 文件工具类
 */
object FileUtils {
    val instance get() = this

    /**
     * 删除文件
     */
    fun deleteFile(filePath: String) {
        // The Boolean from delete() is ignored and exceptions are only logged, so the caller never
        // learns of a failed removal.
        try {
            File(filePath).apply {
                if (exists()) {
                    delete()
                }
            }
        } catch (e: Exception) {
            Logger.logWarning("FileUtils", "remove useless file failed! e: ${ExceptionFormatter.format(e)}")
        }
    }

    /**
     * 压缩
     */
    fun zipFiles(
        zipFile: File,
        vararg sourceFile: File,
    ) {
        if (zipFile.parentFile?.exists() != true) {
            if (zipFile.parentFile?.mkdirs() != true) {
                throw IOException("无法创建 ZIP 文件目录: ${zipFile.parentFile?.absolutePath}")
            }
        }
        // FileOutputStream truncates an existing archive; zipOut closes before bos, and closing it
        // writes the ZIP central directory.
        BufferedOutputStream(SentryFileOutputStream.Factory.create(FileOutputStream(zipFile),zipFile)).use { bos ->
            ZipOutputStream(bos).use { zipOut ->
                sourceFile.forEach {file ->
                    if (!file.exists()) {
                        // A missing source aborts the loop; the streams still close, leaving an
                        // archive that holds only the earlier entries.
                        throw FileNotFoundException("源路径不存在: ${file.canonicalPath}")
                    }
                    // Sources go in at the archive root: a.txt plus a folder logs holding x.log
                    // become the entries a.txt, logs/ and logs/x.log.
                    if (file.isFile) {
                        addFileToZip(file, "", zipOut)
                    } else {
                        addDirToZip(file, "", zipOut)
                    }
                }
            }
        }
    }

    /**
     * 添加目录到 ZIP
     */
    @Throws(IOException::class)
    fun addDirToZip(
        dir: File,
        parentPath: String,
        zipOut: ZipOutputStream,
    ) {
        val entryName = parentPath + dir.name + "/"
        zipOut.putNextEntry(ZipEntry(entryName))
        zipOut.closeEntry()
        // listFiles returns null when the path cannot be read as a directory, and that becomes an
        // IOException.
        val children = dir.listFiles() ?:throw  IOException("无法读取目录内容: ${dir.absolutePath}")
        children.forEach { child ->
            if (child.isDirectory) {
                addDirToZip(child, entryName, zipOut)
            } else {
                addFileToZip(child, entryName, zipOut)
            }
        }
    }

    /**
     * 添加文件到 ZIP
     */
    @Throws(IOException::class)
    fun addFileToZip(
        file: File,
        parentPath: String,
        zipOut: ZipOutputStream,
    ) {
        try {
            BufferedInputStream(SentryFileInputStream.Factory.create(FileInputStream(file),file)).use { bis ->
                val entryName = parentPath + file.name
                zipOut.putNextEntry(ZipEntry(entryName))
                bis.copyTo(zipOut)
                zipOut.closeEntry()
            }
        } catch (e: IOException) {
            // Rethrows with the file path, keeping the original exception as the cause.
            throw IOException("添加文件到 ZIP 出错: ${file.absolutePath}", e)
        }
    }

    /**
     * 获取文件后缀(小写)
     */
    fun getFileExtension(fileName: String): String {
        if (TextUtils.isEmpty(fileName)) return ""
        val i = fileName.lastIndexOf('.')
        // photo.JPG gives jpg; README, a name ending in a dot and an empty name give an empty
        // string; .gitignore gives gitignore.
        return if (i < 0 || i >= fileName.length - 1)
            ""
        else
            fileName.substring(i + 1).lowercase(Locale.getDefault())
    }
}
