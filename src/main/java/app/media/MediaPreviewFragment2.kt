/*
 * Shows a swipeable pager of media items taken from a shared weak-reference cache, and lets the
 * user fetch the original of a remote item or save the current item to the device gallery. On each
 * page change, lightSetCurrent first tries to settle the label from memory. Only when it cannot
 * does a coroutine run heavySetCurrent, which asks the download manager whether a local file or a
 * running task already exists. Download state lives in three concurrent maps (task id per item,
 * pending flag per item, progress per task id), and each change posts refreshUI to redraw the
 * label for the visible page. When a local file turns up, the list entry is replaced by a copy
 * pointing at it and the adapter rebinds that position.
 */
package app.media

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cache.FileDownloadManager
import app.cache.MediaActivityLauncher
import app.chat.adapter.EmojiStore
import app.media.model.MediaFile
import app.proto.FileDownloadProto.FileDownloadStatus
import app.res.IdRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.StyleRes
import app.service.AccountService
import app.ui.binding.PagerBinding
import app.util.FormatUtils
import app.util.Logger
import inject.LazyResolver
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaPreviewFragment2 : Fragment() {
    /**
     * Resolved lazily; the service is first fetched when getDownloadService reads the value.
     */
    private val downloadServiceLazy = LazyResolver.resolveLazy(AccountService::class.java)
    private lateinit var binding: PagerBinding
    private var adapter: MediaPreviewAdapter2? = null
    /**
     * A synchronized view over the list handed in by the launcher; removals and in-place
     * replacements write through to that list.
     */
    private lateinit var mediaBeans: MutableList<MediaFile>
    private var selectedBean: MediaFile? = null
    private lateinit var currentBean: MediaFile
    /**
     * An item is tracked here only once a download callback or status lookup has given it a task
     * id. Both download outcomes and a found local file remove the entry, so its presence means a
     * download is running or paused.
     */
    private val taskIdByBean = ConcurrentHashMap<MediaFile, String>()
    /**
     * Remote items known to have neither a local file nor an active task, so lightSetCurrent can
     * show the "view original" label without asking the download manager again.
     */
    private val pendingBeans = ConcurrentHashMap<MediaFile, Boolean>()
    /**
     * Latest progress per task id, read by refreshProgress; a missing entry is shown as 0.
     */
    private val progressByTaskId = ConcurrentHashMap<String, Float>()
    /**
     * One Runnable reused for every post, so download callbacks on any thread redraw the label on
     * the main thread.
     */
    private lateinit var refreshUI: Runnable
    /**
     * Last page reported by onPageSelected, -1 before the first report; used to find the current
     * ViewHolder for muting and release.
     */
    private var currentPosition = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PagerBinding.inflate(inflater, container, false)
        val view = binding.root
        arguments?.let {
            // The list is taken out of the launcher cache with remove rather than read, and may
            // already have been cleared by the garbage collector, in which case get returns null.
            val refMediaBeans =
                MediaActivityLauncher.getMediaBeansCache().remove("mediaBeans") as WeakReference<List<MediaFile>>?
            val tmpMediaBeans = refMediaBeans?.get()
            val tmpCurrentBean = it.getParcelable<MediaFile>("mediaCurrentBeans")
            // If the list is missing or empty, or the current item is missing, the activity is
            // finished and the bare view is returned before the adapter and listeners are set up.
            if (tmpMediaBeans.isNullOrEmpty() || tmpCurrentBean == null) {
                Toast.makeText(requireContext(), "数据异常", Toast.LENGTH_SHORT).show()
                requireActivity().finish()
                return view
            }
            mediaBeans = Collections.synchronizedList(tmpMediaBeans)
            currentBean = tmpCurrentBean
        }
        refreshUI = Runnable {
            refreshProgress()
        }
        adapter = MediaPreviewAdapter2(requireActivity(), mediaBeans)

        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The list can become empty after removeSelectedBeans, so indexing must be
                // guarded.
                if (mediaBeans.isEmpty()) {
                    return
                }
                currentPosition = position
                val bean = mediaBeans[position]

                val isVideo = bean.isVideo
                Logger.logDebug(
                    "MediaPreviewFragment",
                    "onPageSelected current bean:$bean, isVideo:$isVideo"
                )
                binding.countText.visibility = if (bean.isVideo)View.GONE else View.VISIBLE
                selectedBean = bean
                // The index is 1-based: position 0 in a list of 5 is formatted with arguments 1
                // and 5.
                val indexStr = getString(StringRes.media_preview_index, position + 1, mediaBeans.size)
                Logger.logDebug(
                    "MediaPreviewFragment",
                    "onPageSelected position:$position indexStr:$indexStr"
                )
                binding.nameText.text = indexStr
                // lightSetCurrent returns false only for a remote item with no known state; the
                // heavier lookup then runs in a coroutine and applies its result by searching the
                // list again, not by this position.
                if (!lightSetCurrent(bean)) {
                    lifecycleScope.launch {
                        heavySetCurrent(bean)
                    }
                }
            }
        })
        binding.countText.setOnClickListener(::onDownloadClick)
        binding.badgeImage.setOnClickListener(::onSaveClick)
        // The starting label is built the same way as in onPageSelected, from the position of
        // currentBean found by equality.
        val position = mediaBeans.indexOf(currentBean)
        binding.nameText.text = getString(StringRes.media_preview_index, position + 1, mediaBeans.size)
        binding.viewPager.setCurrentItem(position, false)
        // 订阅选中媒体集合变化，从列表移除对应项并弹窗提示；确认时若已删空则退出页面
        EmojiStore.instance.store.observe(viewLifecycleOwner) { selected ->
            removeSelectedBeans(selected)
        }
        return view
    }

    /**
     * Only tracked tasks have their download context and progress listener removed; finished or
     * failed downloads were already dropped from taskIdByBean.
     */
    override fun onDestroyView() {
        // 清空下载上下文
        getDownloadService().getService<FileDownloadManager>().let { dm ->
            taskIdByBean.forEach { (_, taskId) ->
                dm.removeDownloadContext(taskId)
                dm.removeOnProgressListener(taskId)
            }
        }
        // 释放 holder
        val view = (binding.viewPager[0] as? RecyclerView)
        if (view != null) {
            val holder = view.findViewHolderForAdapterPosition(currentPosition)
            adapter?.releaseVideo(holder)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iconImage.setOnClickListener(::onBackClick)
    }

    private fun getDownloadService(): AccountService {
        return downloadServiceLazy.value
    }

    /**
     * Picks the label in a fixed order: local item hides it, video hides it, tracked task shows a
     * percentage, anything else shows "view original". It reads the pager's current item, so a
     * post queued for another item simply redraws the visible page.
     */
    private fun refreshProgress() {
        if (mediaBeans.isEmpty()) {
            return
        }
        val position = binding.viewPager.currentItem
        val bean = mediaBeans[position]
        if (!bean.isRemote) {
            binding.countText.visibility = View.GONE
            return
        }
        if (bean.isVideo) {
            binding.countText.visibility = View.GONE
            return
        }
        val taskId = taskIdByBean[bean]
        if (taskId != null) {
            // A task id can exist before any progress is stored, giving 0 percent.
            val progress = progressByTaskId[taskId] ?: 0f
            binding.countText.text = getString(StringRes.media_download_progress, FormatUtils.formatPercent(progress))
            binding.countText.visibility = View.VISIBLE
            return
        }
        binding.countText.text = getString(StringRes.media_view_original)
        binding.countText.visibility = View.VISIBLE
    }

    private fun onDownloadClick(view: View) {
        lifecycleScope.launch {
            // Local items and items with a tracked task are ignored, so a tap during a tracked
            // download does not start another one.
            val bean = mediaBeans.getOrNull(binding.viewPager.currentItem) ?: return@launch
            if (!bean.isRemote) {
                return@launch
            }
            if (taskIdByBean.containsKey(bean)) {
                return@launch
            }
            downloadOrigin(bean)
        }
    }

    private fun onSaveClick(view: View) {
        val bean = mediaBeans.getOrNull(binding.viewPager.currentItem) ?: return
        // Saving is refused while this item has a tracked download; otherwise remote items are
        // downloaded first inside saveCurrentToGallery.
        if (taskIdByBean.containsKey(bean)) {
            Toast.makeText(context, StringRes.media_downloading, Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            saveCurrentToGallery(bean)
        }
    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    /**
     * Returns the local path of the downloaded file, or null when the item has no extra data or
     * the download produced no path. The uuid from the extra data is both the task id and the
     * cached file name.
     */
    private suspend fun downloadOrigin(bean: MediaFile): String? {
        val beanExtra = bean.parseExtra()
        if (beanExtra == null) {
            Logger.logInfo(
                "MediaPreviewFragment",
                "downloadOrigin beanExtra not exist bean:$bean"
            )
            return null
        }
        Logger.logDebug("MediaPreviewFragment", "downloadOrigin bean:$bean")
        // 解析下载使用的 url 与文件扩展名
        val (url, dstExt) = if (bean.ext == "heic") {
            val convertUrl =
                requireContext().getString(StringRes.media_heic_convert_url, bean.path, bean.width, bean.height)
            convertUrl to "webp"
        } else if (bean.isVideo) {
            val videoUrl = bean.parseExtra()?.videoUri ?: bean.path
            videoUrl to bean.ext
        } else {
            bean.path to bean.ext
        }
        // 获取当前页的 ViewHolder
        val holder = (binding.viewPager[0] as? RecyclerView)
            ?.findViewHolderForAdapterPosition(currentPosition)
        // For videos the adapter's setMuted is called with false on the current holder before
        // downloading; saveCurrentToGallery later calls it with true.
        if (bean.isVideo) {
            adapter?.setMuted(holder, false)
        }
        val downloadManager = getDownloadService().getService<FileDownloadManager>()
        val uuid = beanExtra.uuid
        // For example, uuid "a1" with a heic item gives "<externalCacheDir>/a1.webp".
        val filePath =
            "${requireContext().externalCacheDir}/${beanExtra.uuid}.${dstExt}"
        // Each progress callback records the task id and its progress and posts a redraw, so the
        // item becomes tracked only when the first progress report arrives. url!! throws when both
        // videoUri and path are null.
        val downloadResult = downloadManager.downloadFile(uuid, url!!, filePath) {
            taskIdByBean[bean] = beanExtra.uuid
            progressByTaskId[beanExtra.uuid] = it.progress
            binding.root.post(refreshUI)
        }
        val newName = downloadResult?.localPath
        if (!newName.isNullOrEmpty()) {
            Logger.logDebug("MediaPreviewFragment", "downloadOrigin success bean:$bean")
            // The original item is looked up by equality; if it was removed meanwhile (-1), the
            // list is left alone but the maps are still cleared.
            val position = mediaBeans.indexOf(bean)
            if (position >= 0) {
                // The copy keeps every field except path, which now points at the downloaded file,
                // so the adapter rebinds from the local copy.
                val newBean =
                    MediaFile(
                        path = newName,
                        displayName = bean.displayName,
                        mimeType = bean.mimeType,
                        size = bean.size,
                        width = bean.width,
                        height = bean.height,
                        ext = bean.ext,
                        extraJson = bean.extraJson
                    )
                mediaBeans[position] = newBean
                adapter?.notifyItemChanged(position)
                binding.root.post(refreshUI)
            }
            taskIdByBean.remove(bean)
            pendingBeans.remove(bean)
            return newName
        } else {
            // On failure the item is untracked and the label redrawn; its pending flag is kept, so
            // later selections still show "view original".
            taskIdByBean.remove(bean)
            binding.root.post(refreshUI)
            Toast.makeText(requireContext(), StringRes.media_download_failed, Toast.LENGTH_SHORT).show()
        }
        Logger.logDebug("MediaPreviewFragment", "downloadOrigin failed bean:$bean")
        return null
    }

    /**
     * Ends in one of three ways: a local file exists, so the list entry is replaced; a downloading
     * or paused task exists, so it is adopted and tracked; or nothing exists, so the item is
     * marked pending.
     */
    private suspend fun heavySetCurrent(bean: MediaFile) {
        val downloadURL = if (bean.isVideo) bean.parseExtra()?.videoUri else bean.path
        if (downloadURL.isNullOrEmpty()) {
            return
        }
        // 检查文件是否已存在
        val downloadManager = getDownloadService().getService<FileDownloadManager>()
        // The existence check is keyed by URL (videoUri for videos, path otherwise), while the
        // task lookup below is keyed by the uuid from the extra data.
        val downloadFileInfo = downloadManager.checkFileExist(downloadURL)
        val downloadPath = downloadFileInfo?.localPath
        if (!downloadPath.isNullOrBlank()) {
            val position = mediaBeans.indexOf(bean)
            Logger.logInfo(
                "MediaPreviewFragment",
                "heavySetCurrent file exist bean:$bean idx:$position"
            )
            if (position >= 0) {
                val newBean =
                    MediaFile(
                        path = downloadPath,
                        displayName = bean.displayName,
                        mimeType = bean.mimeType,
                        size = bean.size,
                        width = bean.width,
                        height = bean.height,
                        ext = bean.ext,
                        extraJson = bean.extraJson
                    )
                mediaBeans[position] = newBean
                adapter?.notifyItemChanged(position)
                binding.root.post(refreshUI)
            }
            taskIdByBean.remove(bean)
            pendingBeans.remove(bean)
            return
        }
        val beanExtra = bean.parseExtra()
        if (beanExtra == null) {
            Logger.logInfo(
                "MediaPreviewFragment",
                "heavySetCurrent beanExtra not exist bean:$bean"
            )
            return
        }
        // 检查下载任务是否存在，并更新进度
        val downloadStatus = getDownloadService().getService<FileDownloadManager>()
            .getFileDownloadStatus(beanExtra.uuid)
        // An answer without a status field set is treated the same as no task.
        val downloadTask = downloadStatus?.takeIf { it.hasDownloadStatus() }?.downloadStatus
        if (downloadTask != null) {
            // Only the downloading and paused states are adopted as tracked tasks. For
            // any other state the bean is neither tracked nor marked pending, so the next
            // selection checks again.
            when (FileDownloadStatus.forNumber(downloadTask.status)) {
                FileDownloadStatus.FILE_DOWNLOAD_STATUS_DOWNLOADING,
                FileDownloadStatus.FILE_DOWNLOAD_STATUS_DOWNLOAD_PAUSED -> {
                    Logger.logInfo("MediaPreviewFragment", "heavySetCurrent task exist bean:$bean")
                    taskIdByBean[bean] = downloadTask.id
                    progressByTaskId[downloadTask.id] = downloadTask.progress
                    binding.root.post(refreshUI)
                }
                FileDownloadStatus.UNRECOGNIZED -> {}
                else -> {}
            }
            return
        }
        Logger.logInfo("MediaPreviewFragment", "heavySetCurrent not download bean:$bean")
        // Marking pending lets the next selection of this item return early from lightSetCurrent.
        pendingBeans[bean] = true
        binding.root.post(refreshUI)
    }

    /**
     * Returns true when the label state is already known without I/O: local item, tracked task, or
     * pending item.
     */
    private fun lightSetCurrent(bean: MediaFile): Boolean {
        if (!bean.isRemote) {
            binding.countText.visibility = View.GONE
            Logger.logInfo("MediaPreviewFragment", "lightSetCurrent file exist bean:$bean")
            return true
        }
        val taskId = taskIdByBean[bean]
        if (!taskId.isNullOrBlank()) {
            val downloadManager = getDownloadService().getService<FileDownloadManager>()
            // The listener is registered again on each selection of a tracked item. Only a
            // progress value larger than the stored one is kept, so a late lower value never moves
            // the label backwards.
            downloadManager.setOnProgressListener(taskId) { progressTask ->
                val property = progressByTaskId[taskId] ?: 0f
                if (progressTask.progress > property) {
                    progressByTaskId[taskId] = progressTask.progress
                    binding.root.post(refreshUI)
                }
            }
            Logger.logInfo(
                "MediaPreviewFragment",
                "lightSetCurrent task exist bean:$bean taskId:$taskId"
            )
            return true
        }
        if (pendingBeans.containsKey(bean)) {
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = getString(StringRes.media_view_original)
            return true
        }
        return false
    }

    private suspend fun saveCurrentToGallery(bean: MediaFile) {
        // Local items are saved from their own path; remote ones are downloaded first, and a
        // failed download ends the save with no further toast.
        val localPath = if (!bean.isRemote) {
            bean.path
        } else {
            downloadOrigin(bean)
        }
        if (localPath == null) {
            return
        }
        // The gallery entry is named by the current time in milliseconds with no extension; its
        // type comes from the MIME value instead.
        val fileName = "${System.currentTimeMillis()}"
        val ret = saveLocalFileToGallery(requireContext(), localPath, fileName)
        // 获取当前页的 ViewHolder
        val holder = (binding.viewPager[0] as? RecyclerView)
            ?.findViewHolderForAdapterPosition(currentPosition)
        if (bean.isVideo) {
            adapter?.setMuted(holder, true)
        }
        Toast.makeText(
            requireContext(),
            if (ret) StringRes.media_save_success else StringRes.media_save_failed,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Runs on the IO dispatcher and picks the store by the MIME type guessed from the file
     * extension. For example, "a1.webp" maps to an image/ type and goes to saveImageToGallery; an
     * unknown extension returns false.
     */
    private suspend fun saveLocalFileToGallery(
        context: Context,
        localPath: String,
        fileName: String
    ): Boolean =
        withContext(Dispatchers.IO) {
            Logger.logDebug("MediaPreviewFragment", "save image to gallery,local path${localPath}")
            val file = File(localPath)
            if (!file.exists()) {
                Logger.logWarning("MediaPreviewFragment", "file does not exist")
                return@withContext false
            }
            val extension = file.extension
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            if (mimeType?.startsWith("image/") == true) {
                return@withContext saveImageToGallery(context, file, fileName, mimeType)
            } else if (mimeType?.startsWith("video/") == true) {
                return@withContext saveVideoToGallery(context, file, fileName, mimeType)
            }
            return@withContext false
        }

    /**
     * Returns false only when the MediaStore insert gives no URI; errors while copying are thrown
     * to the caller.
     */
    private fun saveImageToGallery(
        context: Context,
        file: File,
        fileName: String,
        mimeType: String?
    ): Boolean {
        val resolver = context.contentResolver
        val imageDetails = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageDetails)
        if (imageUri == null) {
            return false
        }
        resolver.openOutputStream(imageUri).use { out ->
            file.inputStream().use { inputStream ->
                inputStream.copyTo(out!!)
            }
        }
        return true
    }

    /**
     * The row is inserted with IS_PENDING set to 1 while the bytes are copied, then updated to 0
     * afterwards.
     */
    private fun saveVideoToGallery(
        context: Context,
        file: File,
        fileName: String,
        mimeType: String
    ): Boolean {
        val resolver = context.contentResolver
        val videoDetails = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Video.Media.MIME_TYPE, mimeType)
            put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.Video.Media.IS_PENDING, 1)
        }
        val videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoDetails)
        if (videoUri == null) {
            return false
        }
        resolver.openOutputStream(videoUri).use { out ->
            file.inputStream().use { inputStream ->
                inputStream.copyTo(out!!)
            }
        }
        // The values are cleared so that the update writes only IS_PENDING and not the name, type
        // or path again.
        videoDetails.clear()
        videoDetails.put(MediaStore.Video.Media.IS_PENDING, 0)
        resolver.update(videoUri, videoDetails, null, null)
        return true
    }

    /**
     * Matching indices are collected in ascending order and removed in reverse, so each removal
     * leaves the remaining indices valid. For example, [1, 3] removes 3 and then 1. The dialog
     * appears only when at least one item was removed.
     */
    private fun removeSelectedBeans(selected: Set<MediaFile>) {
        val removedIndices = (0 until mediaBeans.size).filter { index ->
            mediaBeans[index] in selected
        }
        if (removedIndices.isNotEmpty()) {
            removedIndices.reversed().forEach { index ->
                mediaBeans.removeAt(index)
                adapter?.notifyItemRemoved(index)
            }
            val builder = AlertDialog.Builder(requireContext(), StyleRes.media_dialog)
            val inflate = layoutInflater.inflate(LayoutRes.dialog_media_deleted, null)
            builder.setView(inflate)
            val dialog = builder.create()
            val viewById = inflate.findViewById<View>(IdRes.dialog_confirm)
            viewById?.setOnClickListener { view -> onDialogConfirm(dialog, view) }
            dialog.show()
        }
    }

    /**
     * The activity is finished on confirm only when no items remain.
     */
    private fun onDialogConfirm(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        if (mediaBeans.size == 0) {
            requireActivity().finish()
        }
    }

    companion object

}
