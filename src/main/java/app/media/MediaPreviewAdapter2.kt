/*
 * Shows media files as full-screen pager pages, building an image page or a video page for each
 * item according to its isVideo flag. The view type for a position is a MediaType ordinal,
 * onCreateViewHolder builds the matching holder from it, and onBindViewHolder picks the bind call
 * by holder class. Video holders follow the window lifecycle: playback starts on attach, pauses on
 * detach and is released on recycle. Tapping an image closes the host screen, so the constructor
 * context must be an Activity for that to work.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.image.PreviewImageViewFactory
import app.media.model.MediaFile
import app.resources.DrawableRes2
import app.ui.binding.BigImageBinding
import app.ui.binding.VideoPlayerBinding
import app.util.Logger

class MediaPreviewAdapter2(
    private val context: Context,
    private val mediaBeans: List<MediaFile>
) : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
        return mediaBeans.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a video at position 2 yields MediaType.Video.ordinal, so onCreateViewHolder
        // takes its else branch and builds a VideoPreviewHolder.
        return if (mediaBeans[position].isVideo) MediaType.Video.ordinal else MediaType.Image.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == MediaType.Image.ordinal) {
            val itemBinding = BigImageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            itemBinding.apply {
                bigImage.setImageViewFactory(PreviewImageViewFactory())
                bigImage.setFailureImage(
                    AppCompatResources.getDrawable(
                        this.root.context,
                        DrawableRes2.loadFailed
                    )
                )
                // A tap anywhere on the image leaves the preview through onBackClicked.
                bigImage.setOnClickListener { onBackClicked(it) }
            }
            ImagePreviewHolder(itemBinding)
        } else {
            val itemBinding = VideoPlayerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            VideoPreviewHolder(itemBinding)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mediaBeans[position]

        if (holder is ImagePreviewHolder) {
            holder.bind(item, position)
        } else if (holder is VideoPreviewHolder) {
            holder.bind(item, position)
        } else {
            Logger.logVerbose("MediaPreviewAdapter", "onBindViewHolder invalid")
        }
    }

    private fun onBackClicked(view: View) {
        (context as? Activity)?.finish()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        if (holder is VideoPreviewHolder) {
            holder.startPlayback()
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        if (holder is VideoPreviewHolder) {
            holder.pauseIfPlaying()
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        if (holder is VideoPreviewHolder) {
            // Frees the player before this holder is rebound to another item.
            holder.release()
        }
        super.onViewRecycled(holder)
    }

    /**
     * A null holder or an image holder is ignored; only a VideoPreviewHolder is muted or unmuted.
     */
    fun setMuted(holder: ViewHolder?, isMuted: Boolean) {
        (holder as? VideoPreviewHolder)?.setMuted(isMuted)
    }

    fun releaseVideo(holder: ViewHolder?) {
        (holder as? VideoPreviewHolder)?.release()
    }
}
