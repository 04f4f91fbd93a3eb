/*
 * Renders a card's image-and-text element as a Litho row: a growing column holding an optional
 * larger title and an end-ellipsized, colored caption, followed by an optional rounded image
 * loaded through Fresco. Every displayed value is resolved against card.data on each render, so
 * the output follows the card's current data. When the image has a link, a tap dispatches the URI
 * through RouteUtils and, if CardUtils yields a card id, records the tap with CardLinkTracker.
 */
package app.card2

import android.net.Uri
import android.text.TextUtils
import app.card.CardLinkTracker
import app.card3.Card
import app.card3.CardElement
import app.card3.CardUtils
import app.res.DrawableRes2
import app.util.Logger
import app.util.dpToPx
import androidx.appcompat.content.res.AppCompatResources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentScope
import com.facebook.litho.EventHandler
import com.facebook.litho.KComponent
import com.facebook.litho.Row
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.widget.Text
import com.briravio.REDcity.redcity.route.RouteUtils
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaJustify

/**
 * Holds the element to draw and the card whose data every field of that element is resolved
 * against.
 */
class ImageTextComponent(
    private val element: CardElement.ImageText,
    private val card: Card
) : KComponent() {
    companion object {
        private const val TAG = "ImageTextComponent"
        /**
         * Fallback image side, passed to widthPx/heightPx and so in pixels, used separately for a
         * missing width or height.
         */
        private const val DEFAULT_SIZE = 44
    }

    override fun ComponentScope.render(): Component {
        Logger.logInfo(TAG, "render")
        val androidContext = context.androidContext

        // SPACE_BETWEEN pushes the image, when there is one, to the far end of the row while the
        // text column takes the remaining width through flexGrow.
        val root = Row.create(context)
            .widthPercent(100f)
            .justifyContent(YogaJustify.SPACE_BETWEEN)
            .alignItems(YogaAlign.FLEX_START)
            .paddingDip(YogaEdge.ALL, 8f)
            .marginDip(YogaEdge.VERTICAL, 4f)

        val text = element.title?.intoString(card.data)
        val message = element.text?.intoString(card.data)

        // Image calculate size and align ratio
        val imageUrl = element.imageUrl?.intoString(card.data)
        val imageWidth = element.imageWidth?.intoNumber(card.data)?.toInt() ?: DEFAULT_SIZE
        val imageHeight = element.imageHeight?.intoNumber(card.data)?.toInt() ?: DEFAULT_SIZE
        // Width and height fall back to 44 independently before the ratio is taken, e.g. width 88
        // with no height gives 88 / 44 = 2.0, which the image uses as its aspect ratio.
        val imageAspectRatio = imageWidth.toFloat() / imageHeight.toFloat()
        val actionLink = element.actionLink?.intoString(card.data)

        Logger.logInfo(
            TAG,
            "imageWidth $imageWidth, imageHeight $imageHeight, imageAspectRatio $imageAspectRatio cardData ${card.data}"
        )

        // Text components
        val textColumn = Column.create(context)
            .alignItems(YogaAlign.FLEX_START)
            .flexGrow(1f)
            .marginDip(YogaEdge.END, 12f)

        // Title and caption are each added only when they resolve to non-null, so the column can
        // be empty.
        text?.let {
            val titleText = Text.create(context)
                .text(it)
                .textSizeSp(16f)
                .textStyle(1)
                .marginDip(YogaEdge.BOTTOM, 4f)
            textColumn.child(titleText)
        }

        message?.let {
            val captionText = Text.create(context)
                .text(it)
                .textSizeSp(14f)
                .textColor(androidContext.getColor(element.resolveColor(card.data)))
                .ellipsize(TextUtils.TruncateAt.END)
            textColumn.child(captionText)
        }

        // No image URL means no image and no click target; the row then holds only the text
        // column.
        val logoImage = imageUrl?.let {
            val borderRadius = RoundingParams.fromCornersRadius(
                androidContext.dpToPx(6f)
            )
            // The controller carries only the resolved URL; rounding, sizing and scaling are set
            // on the component itself.
            val imageRequest = Fresco.newDraweeControllerBuilder()
                .setUri(it)
                .build()
            val imageBuilder = FrescoImage.create(context)
                .controller(imageRequest)
                .roundingParams(borderRadius)
                .aspectRatio(imageAspectRatio)

            if (imageBuilder.widthPx(imageWidth) == null) {
                imageBuilder.widthPx(DEFAULT_SIZE)
            }
            if (imageBuilder.heightPx(imageHeight) == null) {
                imageBuilder.heightPx(DEFAULT_SIZE)
            }

            // The placeholder is stretched to fill the box, while the loaded image is
            // center-cropped into it, so both fill the same sized area.
            imageBuilder.placeholderImage(AppCompatResources.getDrawable(androidContext, DrawableRes2.imgPlaceholder))
                .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .placeholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)

            // Add click listener to the image
            if (!actionLink.isNullOrEmpty()) {
                // actionLink, resolved once at render, takes priority; element.action.link is
                // consulted only when actionLink is null or empty.
                imageBuilder.clickHandler(
                    EventHandler {
                        // Navigation runs first, and tracking follows only when the card has an
                        // id, using the same link that was dispatched.
                        RouteUtils.dispatchUri(androidContext, Uri.parse(actionLink))

                        CardUtils.getCardId(card)?.let { cardId ->
                            CardLinkTracker.trackCardLink(
                                cardId = cardId,
                                linkUrl = actionLink,
                                tag = element.tag
                            )
                        }
                    }
                )
            } else if (element.action?.link != null) {
                imageBuilder.clickHandler(
                    EventHandler {
                        // The target is resolved at click time, not render time. An empty url
                        // falls through to mobileUrl.
                        val link = element.action?.link?.url?.intoString(card.data)?.takeIf { link -> link.isNotEmpty() }
                            ?: element.action?.link?.mobileUrl?.intoString(card.data)

                        // If both url and mobileUrl are empty, the click does nothing.
                        if (!link.isNullOrEmpty()) {
                            RouteUtils.dispatchUri(androidContext, Uri.parse(link))

                            CardUtils.getCardId(card)?.let { cardId ->
                                CardLinkTracker.trackCardLink(
                                    cardId = cardId,
                                    linkUrl = link,
                                    tag = element.tag
                                )
                            }
                        }
                    }
                )
            }
            imageBuilder
        }

        // The text column is always added before the image, so the image sits at the end edge of
        // the row.
        logoImage?.let { root.child(textColumn).child(logoImage) } ?: root.child(textColumn)

        return root.build()
    }
}
