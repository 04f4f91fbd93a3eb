/*
 * Builds a Litho image view for one card image element, resolving its url, size, link and flags
 * against card.data on each render. When both width and height resolve, the image gets that fixed
 * pixel box. Otherwise a Fresco controller listener stores the loaded bitmap's aspect ratio in
 * component state, and the new ratio takes effect on the next render. A click either opens a
 * full-screen preview or routes the action link and records it, with preview taking precedence. A
 * long click on a linked image vibrates and notifies the rich-text listener.
 */
package app.card2

import android.app.Activity
import android.graphics.drawable.Animatable
import android.net.Uri
import app.cache.MediaActivityLauncher
import app.card.CardLinkTracker
import app.card3.Card
import app.card3.CardElement
import app.card3.CardUtils
import app.media.model.MediaFile
import app.res.DrawableRes2
import app.richtext.ContentListener as RichTextListener
import app.util.Logger
import app.util.dpToPx
import androidx.appcompat.content.res.AppCompatResources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.litho.Component
import com.facebook.litho.ComponentScope
import com.facebook.litho.EventHandler
import com.facebook.litho.KComponent
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.useState
import com.briravio.REDcity.redcity.route.RouteUtils
import span.VibratingClickableSpan

/**
 * 图片 Litho 组件，支持：
 * - 固定尺寸加载（imageWidth/imageHeight 不为 null）
 * - 动态尺寸：加载完成后通过状态回传宽高比
 * - 点击图片预览（clickToPreview）
 * - 点击图片跳转链接（actionLink）
 */
class ImageComponent(
    private val element: CardElement.Image,
    private val card: Card,
    private val listener: RichTextListener?,
) : KComponent() {

    override fun ComponentScope.render(): Component {
        Logger.logInfo("ImageComponent", "render")
        // 宽高比状态，初始为 1
        val aspectRatioHolder = useState { 1f }
        val androidContext = context.androidContext

        val imageUrl =  element.url?.intoString(card.data)
        // Values are resolved against card.data. toInt truncates, so 120.7 becomes 120, and an
        // absent field stays null.
        val imageWidth = element.width?.intoNumber(card.data)?.toInt()
        val imageHeight = element.height?.intoNumber(card.data)?.toInt()
        val actionLink = element.actionLink?.intoString(card.data)
        val showBorderRadius = element.showBorderRadius?.intoBoolean(card.data) ?: false
        val clickToPreview = element.clickToPreview?.intoBoolean(card.data) ?: false
        val cardData = card.data

        Logger.logInfo(
            "ImageComponent", "imageWidth $imageWidth, imageHeight $imageHeight, imageAspectRatio $aspectRatioHolder cardData ${cardData}"
        )
        // 8 dp is converted to pixels for the current display; a null radius leaves the image
        // unrounded at the radius check further down.
        val radius = if (showBorderRadius) RoundingParams.fromCornersRadius(dpToPx(androidContext, 8f)) else null

        val builder = FrescoImage.create(context)


        val requestBuilder = Fresco.newDraweeControllerBuilder().setUri(imageUrl)
        // Both sizes are needed for the fixed path: with width 120 and height null, the listener
        // is attached and the state ratio decides the shape, so 120 is not applied as a width.
        if (imageWidth == null || imageHeight == null) {
            requestBuilder.setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String, throwable: Throwable) {
                    Logger.logErrorWithCause("ImageComponent", "loadImage failed id:$id", throwable)
                }

                // 加载完成后按图片实际宽高更新宽高比
                override fun onFinalImageSet(
                    id: String,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?,
                ) {
                    imageInfo?.let {
                        val w = it.getWidth()
                        val h = it.getHeight()
                        // Skipping non-positive sizes avoids a division by zero; an 800x400 image
                        // stores 2.0, the width being twice the height.
                        if (w > 0 && h > 0) {
                            // Updating state re-renders the component, and the next render reads
                            // this ratio in the dynamic branch below.
                            aspectRatioHolder.update(w.toFloat() / h.toFloat())
                        }
                    }
                }
            })
        }
        val imageBuilder = builder.controller(requestBuilder.build())
        // For example, 300x150 fixes the box at 300 by 150 px with ratio 2.0; zero grow and shrink
        // keep flex layout from resizing it, and the placeholder is stretched to fill it.
        if (imageWidth != null && imageHeight != null) {
            imageBuilder.widthPx(imageWidth)
            imageBuilder.heightPx(imageHeight)
            imageBuilder.flexGrow(0f)
            imageBuilder.flexShrink(0f)
            imageBuilder.aspectRatio(imageWidth.toFloat() / imageHeight.toFloat())
            imageBuilder.placeholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
        } else {
            // Before the image loads this is the initial 1, so the view starts square and the
            // placeholder is centred inside it.
            imageBuilder.aspectRatio(aspectRatioHolder.value.toFloat())
            imageBuilder.placeholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
        }
        if (radius != null) {
            imageBuilder.roundingParams(radius)
        }
        imageBuilder.placeholderImage(AppCompatResources.getDrawable(androidContext, DrawableRes2.defaultImage))
        imageBuilder.actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)

        // With preview on, the action link is ignored and no long-click handler is set.
        if (clickToPreview) {
            imageBuilder.clickHandler(
                EventHandler {
                        // 点击预览图片
                        Logger.logInfo(
                            "ImageComponent",
                            "click image in card url:$imageUrl, width:$imageWidth, height:$imageHeight"
                        )

                        // Only the path and the resolved size are known here; a null url gives an
                        // empty path and unknown sizes become 0.
                        val mediaFile = MediaFile(
                            path = imageUrl ?: "",
                            displayName = "",
                            mimeType = "",
                            size = 0,
                            width = imageWidth ?: 0,
                            height = imageHeight ?: 0,
                            ext = ""
                        )
                        // The cast requires the Litho context to be hosted by an Activity,
                        // otherwise a ClassCastException is thrown on click.
                        MediaActivityLauncher
                            .startMediaPreview(androidContext as Activity, arrayListOf(mediaFile), mediaFile)
                    }
            )
        } else if (actionLink != null && actionLink.isNotEmpty()) {
            // Reached only for a non-empty link. Routing happens before tracking, and tracking
            // runs only when the card has a card id.
            imageBuilder.clickHandler(
                EventHandler {
                        val uri = Uri.parse(actionLink)
                        RouteUtils.dispatchUri(androidContext, uri)
                        // 图片点击上报
                        CardUtils.getCardId(card)?.let { CardLinkTracker.trackCardLink(it, actionLink, element.tag) }
                    }
            )
            // Returning true marks the long click as consumed.
            imageBuilder.longClickHandler(
                EventHandler {
                        VibratingClickableSpan.vibrate(androidContext)
                        listener?.onLongClick(null)
                        true
                    }
            )
        }

        return imageBuilder.build()
    }

    companion object
}
