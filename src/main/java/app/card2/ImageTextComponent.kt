package app.card2

import android.net.Uri
import android.text.TextUtils
import app.card.CardLinkTracker
import app.card3.Card
import app.card3.CardElement
import app.card3.CardUtils
import app.layout.ComponentHolder
import app.layout.EventHandler
import app.util.Logger
import app.util.dpToPx
import com.facebook.talsabex.b0_2
import com.facebook.talsabex.d_2
import com.facebook.talsabex.f_2
import com.facebook.talsabex.z_2
import com.briravio.REDcity.redcity.route.RouteUtils
import L2.p_2
import X3.w_2
import m4.a_2
import m4.j_2
import m4.o_2

class ImageTextComponent(
    private val element: CardElement.ImageText,
    private val card: Card
) : z_2() {
    companion object {
        private const val TAG = "ImageTextComponent"
        private const val DEFAULT_SIZE = 44
    }

    override fun ComponentHolder.C0(): f_2 {
        Logger.logInfo(TAG, "render")
        val androidContext = context.androidContext

        val root = b0_2.c(context)
            .M(100f)
            .Z(o_2.SPACE_BETWEEN)
            .P(a_2.FLEX_START)
            .C(j_2.ALL, 8f)
            .x(j_2.VERTICAL, 4f)

        val text = element.title?.intoString(card.data)
        val message = element.text?.intoString(card.data)

        // Image calculate size and align ratio
        val imageUrl = element.imageUrl?.intoString(card.data)
        // A missing or unresolved size falls back to DEFAULT_SIZE, so both dimensions are always
        // set.
        val imageWidth = element.imageWidth?.intoNumber(card.data)?.toInt() ?: DEFAULT_SIZE
        val imageHeight = element.imageHeight?.intoNumber(card.data)?.toInt() ?: DEFAULT_SIZE
        // Float division, so 88 by 44 gives 2.0 and 30 by 44 gives about 0.68. A height of zero
        // yields Infinity, or NaN for 0 by 0, rather than an exception.
        val imageAspectRatio = imageWidth.toFloat() / imageHeight.toFloat()
        val actionLink = element.actionLink?.intoString(card.data)

        Logger.logInfo(
            TAG,
            "imageWidth $imageWidth, imageHeight $imageHeight, imageAspectRatio $imageAspectRatio cardData ${card.data}"
        )

        // Text components
        val textColumn = d_2.c(context)
            .P(a_2.FLEX_START)
            .m(1f)
            .x(j_2.END, 12f)

        // A null title or text leaves that line out; the column may end up empty.
        text?.let {
            val titleText = w_2.h2(context)
                .T(it)
                .X(16f)
                .Z(1)
                .x(j_2.BOTTOM, 4f)
            textColumn.Q(titleText)
        }

        message?.let {
            val captionText = w_2.h2(context)
                .T(it)
                .X(14f)
                .U(androidContext.getColor(element.resolveColor(card.data)))
                .Q(TextUtils.TruncateAt.END)
            textColumn.Q(captionText)
        }

        val logoImage = imageUrl?.let {
            val borderRadius = M2.e_2.b(
                androidContext.dpToPx(6f)
            )
            val imageRequest = E2.c_2.g()
                .M(it)
                .build()
            val imageBuilder = M3.b_2.f2(context)
                .R(imageRequest)
                .W(borderRadius)
                .c(imageAspectRatio)

            // When L returns null for the requested width, it is called again with DEFAULT_SIZE.
            // The height below works the same way.
            if (imageBuilder.L(imageWidth) == null) {
                imageBuilder.L(DEFAULT_SIZE)
            }
            if (imageBuilder.r(imageHeight) == null) {
                imageBuilder.r(DEFAULT_SIZE)
            }

            imageBuilder.S(k.a_2.b(androidContext, A7.s_2.k))
                .T(p_2.b_2.h)
                .P(p_2.b_2.a)

            // Add click listener to the image
            if (!actionLink.isNullOrEmpty()) {
                imageBuilder.j(
                    EventHandler {
                        RouteUtils.dispatchUri(androidContext, Uri.parse(actionLink))

                        // Navigation happens even when the card has no id; only the tracking is
                        // skipped.
                        CardUtils.getCardId(card)?.let { cardId ->
                            CardLinkTracker.trackCardLink(
                                cardId = cardId,
                                linkUrl = actionLink,
                                tag = element.tag
                            )
                        }
                    }
                )
            } else if (element.action?.target != null) {
                imageBuilder.j(
                    EventHandler {
                        // The target is resolved at click time, not render time. An empty url
                        // falls through to fallbackUrl.
                        val link = element.action?.target?.url?.intoString(card.data)?.takeIf { link -> link.isNotEmpty() }
                            ?: element.action?.target?.fallbackUrl?.intoString(card.data)

                        // If both url and fallbackUrl are empty, the click does nothing.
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

        // The text column always comes first, so the image, when present, follows it.
        logoImage?.let { root.Q(textColumn).Q(logoImage) } ?: root.Q(textColumn)

        return root.h()
    }
}
