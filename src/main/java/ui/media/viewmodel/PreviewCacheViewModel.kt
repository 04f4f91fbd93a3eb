/*
 * Finds or downloads preview files in the app's external cache directory and reports them through
 * two LiveData streams: one when a cache check finishes and one for each download progress step.
 * fillPreviewPath should run first, because downloadPreview does nothing for a file it has marked
 * as cached. Each started download's uuid is kept in a map, so onCleared can remove every download
 * context when the ViewModel goes away.
 */
package ui.media.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.FileDownloadManager
import app.media.model.PreviewFile
import app.service.AccountService
import inject.LazyResolver
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class PreviewCacheViewModel : ViewModel() {
    private val mutablePreviewReady = MutableLiveData<PreviewFile>()
    val previewReady get() = mutablePreviewReady as LiveData<PreviewFile>
    private val mutableDownloadProgress = MutableLiveData<PreviewFile>()
    val downloadProgress get() = mutableDownloadProgress as LiveData<PreviewFile>

    /**
     * The service is resolved on the first use of database, not at construction.
     */
    private val cacheLazy: Lazy<AccountService> = LazyResolver.resolveLazy(AccountService::class.java)
    private val database: AccountService
        get() = cacheLazy.value
    private val pendingDownloads = ConcurrentHashMap<PreviewFile, String>()

    override fun onCleared() {
        super.onCleared()
        val service = database.get(FileDownloadManager::class)
        pendingDownloads.forEach { entry ->
            service.removeDownloadContext(entry.value)
        }
    }

    fun fillPreviewPath(context: Context, previewFile: PreviewFile) {
        val path = File(context.externalCacheDir.toString(), previewFile.filename)
        // A file counts as cached only if its name stays inside the cache directory and names an
        // existing regular file.
        val checked = isInCacheDir(context, previewFile.filename) && path.isFile && path.exists()
        if (checked) {
            previewFile.localPath = path.absolutePath
        }
        // isChecked is written even when false, so a true left over from an earlier check is
        // cleared.
        previewFile.isChecked = checked
        mutablePreviewReady.value = previewFile
    }

    fun downloadPreview(context: Context, file: PreviewFile) {
        if (file.isChecked) {
            return
        }
        if (!isInCacheDir(context, file.filename)) {
            return
        }

        val output = "${context.externalCacheDir}/${file.filename}"
        // The uuid is recorded before the coroutine starts, so onCleared can remove its context
        // even if the download has not begun.
        pendingDownloads.put(file, file.uuid)
        viewModelScope.launch {
            val service = database.get(FileDownloadManager::class)
            service.downloadFile(file.uuid, file.fileUrl, output) { event ->
                file.progress = event.progress
                // postValue works from any thread. The same PreviewFile object is posted each
                // time, with only its progress field changed.
                mutableDownloadProgress.postValue(file)
                // Progress of 1 or more marks completion, and only then is localPath set to the
                // output file.
                if (event.progress >= 1) {
                    file.localPath = output
                }
            }
        }
    }

    private fun isInCacheDir(context: Context, filename: String?): Boolean {
        // Canonical paths resolve ".." segments and symbolic links, so a name like "../other" ends
        // outside base and fails the prefix test. A name that resolves to base itself is also
        // rejected.
        val base = File(context.externalCacheDir.toString()).canonicalFile
        val target = File(base, filename.toString()).canonicalFile
        return target != base && target.toPath().startsWith(base.toPath())
    }
}
