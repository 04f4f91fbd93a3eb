package app.card2

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.ApiProto.CallMethod
import app.card.CardLinkTracker
import app.card3.Card
import app.card3.CardElement
import app.card3.CardUtils
import app.layout.ComponentHolder
import app.layout.useState
import app.proto.ResolveProto.ResolveLinksRequest
import app.proto.ResolveProto.ResolveLinksResponse
import app.sdk.SdkClient
import app.util.Logger
import app.util.dpToPx
import span.VibratingClickableSpan
import com.facebook.talsabex.f_2
import com.facebook.talsabex.z_2
import com.briravio.REDcity.redcity.route.RouteUtils
import kotlinx.coroutines.launch
import X3.w_2
import A7.n_2
import A7.o_2
import m4.j_2

class LinkComponent(
    context: Context,
    private val element: CardElement.Link,
    private val card: Card,
    private val sdkClient: SdkClient,
) : z_2() {
    companion object {
        private const val TAG = "LinkComponent"
        private const val TIMEOUT = 1000L
    }

    private val iconSizePx = context.dpToPx(18f).toInt()
    private val paddingPx = context.dpToPx(4f).toInt()

    override fun ComponentHolder.C0(): f_2 {
        Logger.logInfo(TAG, "render")

        val labelState = useState<Spannable?> { null }

        val link = element.link?.intoString(card.data)
        val value = element.title?.intoString(card.data)

        // Without a link there is nothing to open or resolve, so an empty text is rendered.
        if (link.isNullOrEmpty()) {
            return w_2.h2(context).T("").h()
        }

        // The label is built only while the state is empty. Later renders reuse it instead of
        // resolving again.
        if (labelState.get().isNullOrEmpty()) {
            // A non-empty title skips the backend lookup entirely.
            if (!value.isNullOrEmpty()) {
                labelState.set(buildLinkText(this, link, value))
            } else {
                // If the context is not a LifecycleOwner, no lookup runs and the label stays null.
                val lifecycleOwner = context.androidContext as? LifecycleOwner
                lifecycleOwner?.lifecycleScope?.launch {
                    val response = resolveLinks(listOf(link), TIMEOUT)
                    val backendValue = response?.linksMap?.get(link)

                    // An unresolved link, or a failed call, shows the raw link as its label.
                    if (backendValue == null) {
                        Logger.logInfo(TAG, "resolveLinks failed for link: $link")
                        labelState.set(buildLinkText(this@C0, link, link))
                        return@launch
                    }

                    labelState.set(buildLinkText(this@C0, link, backendValue.label))
                }
            }
        }

        return w_2.h2(context)
            .T(labelState.get())
            .Y(o_2.o)
            .x(j_2.TOP, 2f)
            .h()
    }

    fun buildLinkText(holder: ComponentHolder, link: String?, string: String?): SpannableStringBuilder {
        val sb = SpannableStringBuilder("")
        // A null label falls back to the link itself. The span covers the whole appended text,
        // from 0 to its length.
        val text = string ?: link

        val start = sb.length
        sb.append(text)
        val end = sb.length
        sb.setSpan(
            object : VibratingClickableSpan(holder.context.getColorInt(n_2.f)) {
                override fun onLongClick(view: View): Boolean {
                    super.onLongClick(view)
                    // Returning false leaves the long press unconsumed.
                    return false
                }

                override fun onClick(widget: View) {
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

    suspend fun resolveLinks(links: List<String>, timeOut: Long?): ResolveLinksResponse? {
        return try {
            val bo = ResolveLinksRequest
                .newBuilder()
                .addAllLinks(links)
                .apply {
                    timeOut?.let {
                        // The Long timeout is truncated to Int, so TIMEOUT 1000 is sent as 1000.
                        this.setTimeout(it.toInt())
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
            Logger.logErrorWithCause(TAG, "resolveLinks failed", cause)
            null
        }
    }
}
