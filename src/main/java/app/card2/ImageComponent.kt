package app.card2

import E3.E0_2
import E3.F0_2
import E3.x
import L2.p_2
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
import com.facebook.talsabex.f_2
import com.facebook.talsabex.z_2
import com.briravio.REDcity.redcity.route.RouteUtils
import span.VibratingClickableSpan
import t3.k_2

/**
 * 图片 Talsabex 组件，支持：
 * - 固定尺寸加载（imageWidth/imageHeight 不为 null）
 * - 动态尺寸：加载完成后通过状态回传宽高比
 * - 点击图片预览（clickToPreview）
 * - 点击图片跳转链接（actionLink）
 */
class ImageComponent(
    private val element: CardElement.Image,
    private val card: Card,
    private val listener: RichTextListener?,
) : z_2() {

    override fun x.C0(): f_2 {
        Logger.logInfo("ImageComponent", "render")
        // 宽高比状态，初始为 1
        val aspectRatioHolder = F0_2.a(this) { 1f }
        val androidContext = context.f()

        val imageUrl =  element.url?.intoString(card.cardData)
        // Values are resolved against card.cardData. toInt truncates, so 120.7 becomes 120, and an
        // absent field stays null.
        val imageWidth = element.width?.intoNumber(card.cardData)?.toInt()
        val imageHeight = element.height?.intoNumber(card.cardData)?.toInt()
        val actionLink = element.actionLink?.intoString(card.cardData)
        val showBorderRadius = element.showBorderRadius?.intoBoolean(card.cardData) ?: false
        val clickToPreview = element.clickToPreview?.intoBoolean(card.cardData) ?: false
        val cardData = card.cardData

        Logger.logInfo(
            "ImageComponent", "imageWidth $imageWidth, imageHeight $imageHeight, imageAspectRatio $aspectRatioHolder cardData ${cardData}"
        )
        // Corners are rounded by 8dp only when showBorderRadius is true; otherwise no radius is
        // applied.
        val radius = if (showBorderRadius) M2.e_2.b(dpToPx(androidContext, 8f)) else null

        val builder = M3.b_2.f2(context)


        val requestBuilder = E2.c_2.g().M(imageUrl)
        // The load listener is attached only when a dimension is missing, because only then must
        // the ratio come from the loaded image.
        if (imageWidth == null || imageHeight == null) {
            requestBuilder.B(object : I2.c_2<k_2>() {
                override fun b(id: String, throwable: Throwable) {
                    Logger.logErrorWithCause("ImageComponent", "loadImage failed id:$id", throwable)
                }

                // 加载完成后按图片实际宽高更新宽高比
                override fun d(
                    id: String,
                    imageInfo: k_2?,
                    animatable: Animatable?,
                ) {
                    imageInfo?.let {
                        val w = it.getWidth()
                        val h = it.getHeight()
                        // Skipping zero sizes avoids dividing by zero; a loaded 1200x800 image
                        // stores 1.5.
                        if (w > 0 && h > 0) {
                            aspectRatioHolder.d(w.toFloat() / h.toFloat())
                        }
                    }
                }
            })
        }
        val imageBuilder = builder.R(requestBuilder.build())
        if (imageWidth != null && imageHeight != null) {
            imageBuilder.L(imageWidth)
            imageBuilder.r(imageHeight)
            imageBuilder.m(0f)
            imageBuilder.n(0f)
            // A fixed size such as 300x200 gives a ratio of 1.5.
            imageBuilder.V(imageWidth.toFloat() / imageHeight.toFloat())
            imageBuilder.P(p_2.b_2.a)
        } else {
            // Until the image loads, the holder's initial value of 1 keeps the placeholder square.
            imageBuilder.V(aspectRatioHolder.c().toFloat())
            imageBuilder.P(p_2.b_2.e)
        }
        if (radius != null) {
            imageBuilder.W(radius)
        }
        imageBuilder.S(k.a_2.b(androidContext, DrawableRes2.defaultImage))
        imageBuilder.T(p_2.b_2.h)

        // Preview takes precedence, so an actionLink gets no tap or long-press handler while
        // clickToPreview is true.
        if (clickToPreview) {
            // The context must be an Activity here. A missing URL becomes an empty string, and
            // missing sizes become 0.
            imageBuilder.j(
                E0_2(
                    onClick = {
                        // 点击预览图片
                        Logger.logInfo(
                            "ImageComponent",
                            "click image in card url:$imageUrl, width:$imageWidth, height:$imageHeight"
                        )

                        val mediaFile = MediaFile(
                            url = imageUrl ?: "",
                            thumbUrl = "",
                            coverUrl = "",
                            duration = 0,
                            width = imageWidth ?: 0,
                            height = imageHeight ?: 0,
                            format = ""
                        )
                        MediaActivityLauncher
                            .startMediaPreview(androidContext as Activity, arrayListOf(mediaFile), mediaFile)
                    }
                )
            )
        } else if (actionLink != null && actionLink.isNotEmpty()) {
            // Reached only for a non-empty link. Routing happens before tracking, and tracking
            // runs only when the card has a track id.
            imageBuilder.j(
                E0_2(
                    onClick = {
                        val uri = Uri.parse(actionLink)
                        RouteUtils.dispatchUri(androidContext, uri)
                        // 图片点击上报
                        CardUtils.getTrackId(card)?.let { CardLinkTracker.trackCardLink(it, actionLink, element.tag) }
                    }
                )
            )
            // The long-press handler returns true after the vibration and listener callback,
            // consuming the event.
            imageBuilder.w(
                E0_2(
                    onClick = {
                        VibratingClickableSpan.vibrate(androidContext)
                        listener?.onLongClick(null)
                        true
                    }
                )
            )
        }

        return imageBuilder.h()
    }

    companion object
}
