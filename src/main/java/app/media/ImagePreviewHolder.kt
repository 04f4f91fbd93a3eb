/*
 * Shows one media file in a full-size image view. A local file is shown from its own URI. A remote
 * file gets a URI built from a format string with its path and a size derived from the screen, and
 * its thumbnail is passed first when it has one.
 */
package app.media

import res.StringRes
import android.graphics.Rect
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.media.model.MediaFile
import app.ui.binding.BigImageBinding
import app.util.Logger
import app.util.scaleRectToWidth

class ImagePreviewHolder(val binding: BigImageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(bean: MediaFile, position: Int) {
        val context = binding.root.context
        // Takes the larger of screen width and height so the requested size does not change with
        // orientation; for example, 1080x2340 gives 2340.
        val maxDimension = maxOf(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
        val optimalSize = scaleRectToWidth(Rect(0, 0, bean.width, bean.height), maxDimension)
        Logger.logDebug("MediaPreviewAdapter", "bind position:$position bean:$bean")
        if (!bean.isRemote) {
            binding.bigImage.showImage(bean.toUri())
        } else {
            // The format string receives the remote path followed by the width and height of
            // optimalSize.
            val imageUri = Uri.parse(
                binding.root.context.getString(
                    StringRes.imageSizeFormat,
                    bean.path,
                    optimalSize.width(),
                    optimalSize.height()
                )
            )
            val previewUri = bean.thumbnailPath?.let { Uri.parse(it) }
            if (previewUri != null) {
                // With a thumbnail both URIs go to showImage, thumbnail first; without one only
                // the full image URI is given.
                binding.bigImage.showImage(previewUri, imageUri)
            } else {
                binding.bigImage.showImage(imageUri)
            }
        }
    }
}
