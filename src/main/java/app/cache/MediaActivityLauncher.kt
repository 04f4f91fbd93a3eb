/*
 * Opens file and media preview screens and the media picker. It passes the full media list to the
 * preview screens through process-wide caches rather than the Intent. Only the tapped item goes in
 * the extra "mediaCurrentBeans". The list goes under the fixed key "mediaBeans" and the selected
 * paths under "mediaSelectedPaths", both held as weak references and exposed by the two getters.
 * Because previewBeans also holds the latest media list, that list stays reachable until a later
 * launch replaces it.
 */
package app.cache

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.media.model.MediaFile
import app.media.model.PreviewFile
import com.briravio.REDcity.redcity.media_ppe.ui.FilePreviewActivity
import com.briravio.REDcity.redcity.media_ppe.ui.MediaPickerActivity
import com.briravio.REDcity.redcity.media_ppe.ui.MediaPickerPreviewActivity
import com.briravio.REDcity.redcity.media_ppe.ui.MediaPreviewActivity
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import request.body.IntentLauncher

object MediaActivityLauncher {
    /**
     * Each launch overwrites the fixed key, so only the latest list is held; the launcher keeps
     * that list until the next launch.
     */
    private val mediaBeansCache: ConcurrentHashMap<String, WeakReference<*>> =
        ConcurrentHashMap<String, WeakReference<*>>()
    /**
     * Only launchMediaPickerPreview writes here, and nothing in this object holds the selected
     * list strongly, so the entry can clear once the caller drops it.
     */
    private val selectedPathsCache: ConcurrentHashMap<String, WeakReference<*>> =
        ConcurrentHashMap<String, WeakReference<*>>()
    // The callers hand over lists of their own, which the weak cache alone would let go.
    private var previewBeans: ArrayList<MediaFile>? = null

    /**
     * Returns the live map itself, so readers see the launcher's entries and can change them.
     */
    fun getMediaBeansCache(): ConcurrentHashMap<String, WeakReference<*>> {
        return mediaBeansCache
    }

    fun getSelectedPathsCache(): ConcurrentHashMap<String, WeakReference<*>> {
        return selectedPathsCache
    }


    fun openFilePreview(context: Context, file: PreviewFile) {
        FilePreviewActivity.start(context, file)
    }

    /**
     * 根据链接信息生成预览文件并打开
     */
    fun previewFile(context: Context, url: String, name: String, size: Long, fileExt: String) {
        // Each call draws a fresh random id, so previewing the same URL twice yields two
        // PreviewFile objects with different ids.
        val id = UUID.randomUUID().toString()
        val file = PreviewFile(
            uuid = id,
            fileUrl = url,
            filename = name,
            fileSize = size,
            fileExt = fileExt
        )
        openFilePreview(context, file)
    }

    /**
     * Goes through the given IntentLauncher rather than startActivity, and sets no extras.
     */
    fun launchMediaPicker(activity: Activity, launcher: IntentLauncher) {
        val mediaPicker = Intent(activity, MediaPickerActivity::class.java)
        launcher.launch(mediaPicker)
    }

    /**
     * @param mediaBeans         所有媒体列表
     * @param bean               当前点上的媒体
     * @param mediaSelectedPaths 选中的列表，为null时不缓存
     */
    fun launchMediaPickerPreview(
        activity: Activity,
        launcher: IntentLauncher,
        mediaBeans: ArrayList<MediaFile>,
        bean: MediaFile,
        mediaSelectedPaths: ArrayList<String>?
    ) {
        val previewIntent = Intent(activity, MediaPickerPreviewActivity::class.java)
        // The strong field and the weak entry are set before launching, so the list is in place
        // before the preview screen is started.
        previewBeans = mediaBeans
        mediaBeansCache["mediaBeans"] =
            WeakReference<ArrayList<*>>(mediaBeans)
        // A null mediaSelectedPaths leaves any entry from an earlier launch in the map.
        if (mediaSelectedPaths != null) {
            selectedPathsCache["mediaSelectedPaths"] =
                WeakReference<ArrayList<*>>(mediaSelectedPaths)
        }
        previewIntent.putExtra("mediaCurrentBeans", bean)
        launcher.launch(previewIntent)
    }

    /**
     * @param activity    上下文
     * @param beans       所有媒体列表
     * @param currentBean 当前点上的媒体
     */
    fun startMediaPreview(
        activity: Activity,
        beans: ArrayList<MediaFile>,
        currentBean: MediaFile
    ) {
        // Caches the list the same way as launchMediaPickerPreview but starts with startActivity
        // directly, and leaves the selected-paths entry untouched.
        val preview = Intent(activity, MediaPreviewActivity::class.java)
        previewBeans = beans
        mediaBeansCache["mediaBeans"] = WeakReference<ArrayList<*>>(beans)
        preview.putExtra("mediaCurrentBeans", currentBean)
        activity.startActivity(preview)
    }
}
