/*
 * Card view for a pinned message. bind2 puts the message's abbreviated content in the title and
 * the sponsor string, with the extra text highlighted, in the subtitle. It then wires three click
 * targets (card, subtitle, image) to separate listener methods, each with its own debounce timer.
 * The listener is read at click time, so it can be set before or after bind2.
 */
package app.richtext

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.chat.message.PinInfo
import app.ui.binding.OverlayCardBinding
import com.briravio.REDcity.redcity.R
import app.util.Logger

class PinMessageView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var clickListener: PinMessageClickListener? = null
    private val binding: OverlayCardBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.overlay_card, this, true)
        // The layout was inflated with this view as its attached root, so the binding is created
        // from this view.
        binding = OverlayCardBinding.bind(this)
        setBackgroundColor(
            ContextCompat.getColor(
                context, android.R.color.transparent
            )
        )
    }

    fun bind2(pinMessageModel: PinInfo) {
        binding.subtitleText.text = buildHighlightedText(pinMessageModel.extra)
        // When the message or its abbreviated content is null, the title keeps whatever text it
        // had before.
        pinMessageModel.message?.abbrevContent?.let { content ->
            binding.titleText.text = content
        }
        // The timestamp is a local captured by the click lambda, so every call to bind2 starts a
        // fresh timer for each target.
        var rootLastClickTime = 0L
        binding.root.setOnClickListener {
            Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - rootLastClickTime).toString())
            // A click within 500ms of the previous one is dropped and still refreshes the
            // timestamp, so steady rapid tapping is swallowed. Example: taps at t, t+300 and t+700
            // fire only the first, because t+700 is within 500ms of t+300.
            if (System.currentTimeMillis() <= rootLastClickTime + 500) {
                rootLastClickTime = System.currentTimeMillis()
                return@setOnClickListener
            }
            rootLastClickTime = System.currentTimeMillis()
            clickListener?.onItemClick(pinMessageModel)
        }
        var sponsorLastClickTime = 0L
        // Same debounce as the card click, with an independent timer for the subtitle.
        binding.subtitleText.setOnClickListener {
            Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - sponsorLastClickTime).toString())
            if (System.currentTimeMillis() <= sponsorLastClickTime + 500) {
                sponsorLastClickTime = System.currentTimeMillis()
                return@setOnClickListener
            }
            sponsorLastClickTime = System.currentTimeMillis()
            clickListener?.onSponsorClick(pinMessageModel)
        }
        var actionLastClickTime = 0L
        // Same debounce again, with an independent timer for the image.
        binding.image.setOnClickListener {
            Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - actionLastClickTime).toString())
            if (System.currentTimeMillis() <= actionLastClickTime + 500) {
                actionLastClickTime = System.currentTimeMillis()
                return@setOnClickListener
            }
            actionLastClickTime = System.currentTimeMillis()
            clickListener?.onActionClick(pinMessageModel)
        }
    }

    /**
     * Formats the sponsor string resource with the text and colors the first place the text occurs
     * in the result; when the text is not found, the string is returned without a span.
     */
    fun buildHighlightedText(text: String): SpannableString {
        val spannable =
            SpannableString(context.getString(R.string.pin_message_sponsor, text))
        val highlightSpan =
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight_text))
        val startIndex = spannable.indexOf(text)
        val endIndex = startIndex + text.length
        if (startIndex != -1) {
            spannable.setSpan(
                highlightSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    fun setOnPinMessageItemClickListener(listener: PinMessageClickListener?) {
        this.clickListener = listener
    }

}
