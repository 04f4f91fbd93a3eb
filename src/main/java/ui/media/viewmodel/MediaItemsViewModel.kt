/*
 * Loads device media in pages of 20 on an IO thread, converts each LocalMedia to a MediaFile and
 * appends the results to a LiveData list the UI observes. loadMediaItems is the only writer of the
 * list and both loading flags, and those flags also stop a second page load from starting while
 * one runs. The page counter persists across calls, so repeated calls walk forward through the
 * pages. findItemsByPaths maps selected paths back to items in the current list.
 */
package ui.media.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.LocalMediaPageLoader
import app.cache.MimeTypeUtils
import app.media.model.LocalMedia
import app.media.model.MediaBeanExtra
import app.media.model.MediaFile
import app.util.Logger
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds

class MediaItemsViewModel : ViewModel() {
    /**
     * Starts as an empty list, so the first append has a list to copy.
     */
    private val mutableItems = MutableLiveData<List<MediaFile>>(emptyList())
    val items get() = mutableItems as LiveData<List<MediaFile>>
    val selectedPaths = MutableLiveData<Int>()
    private val mutableReadMediaPermission = MutableLiveData<Boolean>()
    val readMediaPermission get() = mutableReadMediaPermission as LiveData<Boolean>
    private val mutableLoading = MutableLiveData<Boolean>(false)
    val loading get() = mutableLoading as LiveData<Boolean>
    private val mutableLoadingMore = MutableLiveData<Boolean>(false)
    val loadingMore get() = mutableLoadingMore as LiveData<Boolean>

    /**
     * 1-based index of the next page to request; nothing resets it within this ViewModel.
     */
    private var page = 1

    fun loadInitialItems(context: Context) {
        viewModelScope.launch {
            loadMediaItems(context)
        }
    }

    fun loadMediaItems(context: Context) {
        // Either flag blocks a new load, and loadingMore is set true once the last page is reached
        // and never cleared, so every call after that returns here.
        if (this.mutableLoading.value == true || this.mutableLoadingMore.value == true) {
            return
        }

        // Set before launching, so a second call made right away already sees it and returns.
        this.mutableLoading.value = true

        viewModelScope.launch {
            val loader = LocalMediaPageLoader(context)
            val mediaInPage = withContext(Dispatchers.IO) {
                loader.loadPage(page, PAGE_ITEM_COUNT)
            }
            val items = mediaInPage?.data ?: emptyList()
            // A page whose query found no rows means there is nothing more to load
            if (mediaInPage?.hasNextMore != true) {
                this@MediaItemsViewModel.mutableLoadingMore.value = true
            } else {
                // The page number advances after every page that had rows, so the next call asks
                // for the following 20.
                page++
            }

            val _items = this@MediaItemsViewModel.toMediaItems(items)
            // An empty page still clears loading, so the next call is not blocked.
            if (_items.isNullOrEmpty()) {
                this@MediaItemsViewModel.mutableLoading.value = false
                return@launch
            }

            // Copies the list and publishes a new one, so observers receive a new list rather than
            // a mutated one.
            val current = this@MediaItemsViewModel.mutableItems.value?.toMutableList() ?: mutableListOf()
            current.addAll(_items)
            this@MediaItemsViewModel.mutableItems.value = current
            this@MediaItemsViewModel.mutableLoading.value = false
        }
    }

    private fun toMediaItems(images: List<LocalMedia>?): List<MediaFile>? {
        if (images.isNullOrEmpty()) {
            return null
        }

        val files: MutableList<MediaFile> = mutableListOf()
        images.forEach { media ->
            val seconds = media.duration?.milliseconds?.inWholeSeconds ?: 0L
            val isVideo = MimeTypeUtils.isVideo(media.mimeType)
            // Only videos get an extra, and its id is a fresh random UUID each time, so the same
            // video gets a different id on every conversion.
            val extra = if (isVideo) MediaBeanExtra(UUID.randomUUID().toString(), media.realPath, seconds.toInt()) else null
            // For videos the item's path is the thumbnail when there is one, otherwise the real
            // path; images always use the real path, and findItemsByPaths matches against this
            // value.
            files.add(
                MediaFile(
                    if (isVideo) media.videoThumbnailPath ?: media.realPath else media.realPath,
                    media.fileName,
                    media.mimeType,
                    media.size,
                    media.width,
                    media.height,
                    media.fileExt,
                    extra?.let { Gson().toJson(it) }
                )
            )
        }
        return files
    }

    /**
     * Results follow the order of selectedPaths. A path with no match is skipped, a path listed
     * twice is added twice, and if several items share a path only the first is used.
     */
    fun findItemsByPaths(selectedPaths: List<String>): ArrayList<MediaFile> {
        val items = this.items.value ?: mutableListOf()
        val selectedItems = mutableListOf<MediaFile>()
        selectedPaths.forEach { path ->
            items.firstOrNull { TextUtils.equals(it.path, path) }?.let {
                selectedItems.add(it)
            }
        }
        return ArrayList(selectedItems)
    }

    fun updateReadMediaPermission(allow: Boolean) {
        Logger.logDebug("MediaItemsViewModel", "updateReadMediaPermission preVal:${mutableReadMediaPermission.value} currVal:${allow}")
        // The LiveData starts with no value, so the first call always sets it; a later call with
        // the same value notifies no observers.
        if (allow == mutableReadMediaPermission.value) {
            return
        }
        mutableReadMediaPermission.value = allow
    }

    companion object {
        private const val PAGE_ITEM_COUNT = 20
    }
}
