/*
 * Renders a card's link element as one clickable, link-colored text span; a tap dispatches the URI
 * and records it with CardLinkTracker. The label is the element's title when it has one. Otherwise
 * the link is sent to the backend through SdkClient's resolve-links call, and the resolved title,
 * or the raw link when nothing usable returns, is written into Litho state, which re-renders the
 * text. An element without a link renders as empty text.
 */
package app.card2

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import rpc.RpcProto.CallMethod
import app.card.CardLinkTracker
import app.card3.Card
import app.card3.CardElement
import app.card3.CardUtils
import app.res.ColorRes
import app.res.TextSizeTokens
import com.facebook.litho.Component
import com.facebook.litho.ComponentScope
import com.facebook.litho.KComponent
import com.facebook.litho.useState
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import route.RouteProto.ResolveLinksRequest
import route.RouteProto.ResolveLinksResponse
import app.sdk.SdkClient
import app.util.Logger
import app.util.dpToPx
import span.VibratingClickableSpan
import com.briravio.REDcity.redcity.route.RouteUtils
import kotlinx.coroutines.launch

class LinkComponent(
    context: Context,
    private val element: CardElement.Link,
    private val card: Card,
    private val sdkClient: SdkClient,
) : KComponent() {
    companion object {
        private const val TAG = "LinkComponent"
        /**
         * Sent with the resolve request as its timeout in milliseconds.
         */
        private const val TIMEOUT = 1000L
    }

    private val iconSizePx = context.dpToPx(18f).toInt()
    private val paddingPx = context.dpToPx(4f).toInt()

    override fun ComponentScope.render(): Component {
        Logger.logInfo(TAG, "render")

        // Keeps the built label across renders; it stays null until a label is produced.
        val labelState = useState<Spannable?> { null }

        val link = element.link?.intoString(card.data)
        val value = element.title?.intoString(card.data)

        // A missing or empty link returns an empty Text before any state update or backend call.
        if (link.isNullOrEmpty()) {
            return Text.create(context).text("").build()
        }

        // While the state holds no label, each render repeats this step; once a label is stored,
        // later renders reuse it.
        if (labelState.value.isNullOrEmpty()) {
            if (!value.isNullOrEmpty()) {
                labelState.update(buildLinkText(this, link, value))
            } else {
                // Resolution needs a lifecycle scope, so if the Android context is not a
                // LifecycleOwner nothing is launched and the text stays empty.
                val lifecycleOwner = context.androidContext as? LifecycleOwner
                lifecycleOwner?.lifecycleScope?.launch {
                    val response = resolveLinks(listOf(link), TIMEOUT)
                    val backendValue = response?.resolvedMap?.get(link)

                    // A null response and a link missing from resolvedMap both land here, and the
                    // link itself becomes the label.
                    if (backendValue == null) {
                        Logger.logInfo(TAG, "resolveLinks failed for link: $link")
                        labelState.update(buildLinkText(this@render, link, link))
                        return@launch
                    }

                    // An empty resolved title also falls back to the link, so the label is never
                    // empty while the link is not.
                    labelState.update(buildLinkText(this@render, link, backendValue.title.ifEmpty { link }))
                }
            }
        }

        return Text.create(context)
            .text(labelState.value)
            .textSizeRes(TextSizeTokens.textSizeNormal)
            .marginDip(YogaEdge.TOP, 2f)
            .build()
    }

    /**
     * Wraps string, or link when string is null, in a single span from 0 to the end of the text;
     * EXCLUSIVE_EXCLUSIVE leaves text inserted later at either edge outside the span.
     */
    fun buildLinkText(holder: ComponentScope, link: String?, string: String?): SpannableStringBuilder {
        val sb = SpannableStringBuilder("")
        val text = string ?: link

        val start = sb.length
        sb.append(text)
        val end = sb.length
        sb.setSpan(
            object : VibratingClickableSpan(holder.context.getColor(ColorRes.linkText)) {
                override fun onLongClick(view: View): Boolean {
                    // Runs the base long-click behavior, then returns false whatever the base
                    // returned.
                    super.onLongClick(view)
                    return false
                }

                override fun onClick(widget: View) {
                    // The Android context is read from the captured scope at click time, not when
                    // the span is built.
                    val androidContext = holder.androidContext
                    RouteUtils.dispatchUri(androidContext, Uri.parse(link))

                    CardUtils.getCardId(card)?.let { cardId ->
                        CardLinkTracker.trackCardLink(
                            cardId = cardId,
                            linkUrl = link,
                            tag = element.tag
                        )
                    }
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sb
    }

    /**
     * Builds a request with every URL and, when given, the timeout narrowed to Int, then has
     * sdkClient turn the reply bytes into a ResolveLinksResponse.
     */
    suspend fun resolveLinks(links: List<String>, timeOut: Long?): ResolveLinksResponse? {
        return try {
            val bo = ResolveLinksRequest
                .newBuilder()
                .addAllUrls(links)
                .apply {
                    timeOut?.let {
                        this.setTimeoutMs(it.toInt())
                    }
                }
                .build()
            sdkClient.call(
                CallMethod.CALL_METHOD_RESOLVE_LINKS,
                bo,
                { bytes: ByteArray ->
                    Logger.logDebug(TAG, "resolveLinks bytes:" + bytes.size)
                    ResolveLinksResponse.parseFrom(bytes)
                }
            )
        } catch (cause: Throwable) {
            // Any failure while building, calling or parsing is logged and becomes null, which
            // render treats like a missing entry.
            Logger.logErrorWithCause(TAG, "resolveLinks failed", cause)
            null
        }
    }
}
