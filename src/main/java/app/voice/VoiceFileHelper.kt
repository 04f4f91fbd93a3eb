package app.voice

import app.cache.FileDownloadManager
import app.context.AppContextHolder
import app.media.model.VoiceBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import java.io.File

/**
 * Where a voice message's audio is kept on the device (the app cache, named by the voice key), and
 * fetching it there through the SDK's file download.
 */
object VoiceFileHelper {

    private fun localFile(voice: VoiceBean): File =
        File(File(AppContextHolder.getAppContext().cacheDir, "voice"), "${voice.key.ifEmpty { voice.url.hashCode().toString() }}.${voice.ext}")

    fun isDownloaded(voice: VoiceBean): Boolean = localFile(voice).let { it.isFile && it.length() > 0 }

    fun localPath(voice: VoiceBean): String = localFile(voice).absolutePath

    /** Starts the download in scope; the file is ready once isDownloaded turns true. */
    fun download(scope: CoroutineScope, voice: VoiceBean) {
        val dst = localFile(voice)
        dst.parentFile?.mkdirs()
        scope.launch {
            KoinJavaComponent.get<FileDownloadManager>(FileDownloadManager::class.java)
                .downloadFile(dst.name, voice.url, dst.absolutePath) {}
        }
    }

    /** True when path is where this voice plays from: its local file or, before download, its url. */
    fun isSameFile(voice: VoiceBean, path: String?): Boolean =
        path != null && (path == localPath(voice) || path == voice.url)
}
