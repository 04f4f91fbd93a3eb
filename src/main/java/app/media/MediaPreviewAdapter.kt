/*
 * Feeds a grid of media cards where tapping a card's container toggles selection and tapping
 * elsewhere on the card hands the file to clickListener. selectedPaths keeps picked paths in the
 * order they were picked, and each bind reads a path's index to show its 1-based number. Every
 * toggle writes the new count into the view model and rebinds all rows so the numbers stay in
 * sequence. Videos of 1 GiB or more only show a toast. Thumbnails load through Fresco from the
 * local path, resized to a coverSize square.
 */
package app.media

import res.StringRes
import com.facebook.drawee.backends.pipeline.Fresco
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.media.model.MediaFile
import app.ui.binding.SelectableCardBinding
import app.util.TimeUtils
import app.util.dpToPx
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.io.File
import java.util.LinkedList
import ui.media.viewmodel.MediaItemsViewModel

class MediaPreviewAdapter(
    private val context: Context,
    private val viewModel: MediaItemsViewModel
) : RecyclerView.Adapter<MediaPreviewAdapter.ItemHolder>() {
    /**
     * 123dp converted to pixels, used as both the width and height of every thumbnail resize.
     */
    private val coverSize = context.dpToPx(123f).toInt()
    /**
     * Rows read from this list by position; submitBeans replaces its whole content.
     */
    private val beans = mutableListOf<MediaFile>()
    /**
     * Picked paths in pick order; a path's index plus one is the number shown on its card.
     * submitBeans does not clear it, so picks carry over to a new list.
     */
    val selectedPaths = LinkedList<String>()
    /**
     * Called on a tap on the card outside the container, but not for too-large videos; when null
     * such taps do nothing.
     */
    var clickListener: ((MediaFile) -> Unit)? = null

    companion object {
    }

    fun bindItem(holder: ItemHolder, position: Int) {
        holder.bind(beans[position])
    }

    /**
     * Clears and refills in place, keeping duplicates, then redraws every row because no per-item
     * diff is computed.
     */
    fun submitBeans(beans: List<MediaFile>) {
        this.beans.clear()
        this.beans.addAll(beans)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return beans.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = SelectableCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: SelectableCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: MediaFile) {
            // -1 means not picked. For example, the third path picked shows "3".
            val selectedIndex = selectedPaths.indexOf(bean.path)
            if (selectedIndex != -1) {
                binding.checkBox.isChecked = true
                binding.selectionOverlay.visibility = View.VISIBLE
                binding.titleText.text = (selectedIndex + 1).toString()
                binding.titleText.visibility = View.VISIBLE
            } else {
                binding.checkBox.isChecked = false
                binding.selectionOverlay.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            }
            // Videos of 1 GiB or more can't be selected or opened
            val isTooLargeVideo = bean.isVideo && bean.size >= 1024 * 1024 * 1024
            // Taps on the container toggle selection for this file. The checkbox and overlay are
            // updated at once, and the later full refresh fixes the numbers.
            binding.container.setOnClickListener {
                if (isTooLargeVideo) {
                    Toast.makeText(context, StringRes.fileTooLarge, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (!selectedPaths.contains(bean.path)) {
                    // A 21st pick is refused with a toast. Removing a pick is never blocked.
                    if (selectedPaths.size >= 20) {
                        Toast.makeText(context, StringRes.selectionLimitReached, Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    binding.checkBox.isChecked = true
                    selectedPaths.add(bean.path)
                    binding.selectionOverlay.visibility = View.VISIBLE
                } else {
                    binding.checkBox.isChecked = false
                    selectedPaths.remove(bean.path)
                    binding.selectionOverlay.visibility = View.GONE
                }
                // The view model receives only the count, not the paths.
                viewModel.selectedPaths.value = selectedPaths.size
                // All rows must rebind because removing a pick shifts later indexes; for example,
                // removing the first of three picks renumbers the others from 2 and 3 to 1 and 2.
                notifyDataSetChanged()
            }
            binding.root.setOnClickListener {
                if (isTooLargeVideo) {
                    Toast.makeText(context, StringRes.fileTooLarge, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                clickListener?.invoke(bean)
            }
            // Holders are recycled, so the controller, subtitle and background are reset before
            // this file's values are applied.
            binding.image.controller = null
            binding.subtitleText.visibility = View.GONE
            binding.background.visibility = View.GONE
            val imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(bean.path))).setResizeOptions(ResizeOptions(coverSize, coverSize)).build()
            val extra = bean.parseExtra()
            // Only when parseExtra returns non-null do background and subtitle change; otherwise
            // they stay hidden from the reset above.
            if (extra != null) {
                if (isTooLargeVideo) {
                    binding.background.visibility = View.VISIBLE
                } else {
                    binding.background.visibility = View.GONE
                }
                // A null duration counts as 0. That hides the subtitle, though its text is still
                // set to formatClock(0).
                val duration = extra.videoDurationS ?: 0
                if (duration > 0) {
                    binding.subtitleText.visibility = View.VISIBLE
                } else {
                    binding.subtitleText.visibility = View.GONE
                }
                binding.subtitleText.setText(TimeUtils.formatClock(duration))
            }
            binding.image.controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                .setOldController(binding.image.controller).build()
        }
    }

}
