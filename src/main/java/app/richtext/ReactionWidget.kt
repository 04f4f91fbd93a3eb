/*
 * Renders a message's reactions as a column of one-line chips, each holding an emoji image
 * followed by comma-separated display names of the contacts who reacted. render walks the
 * reactions list and ignores non-emoji types. For each emoji it builds the chip text from
 * buildEmojiSpan, a link span per name, and TextUtils.commaEllipsize against a width derived from
 * the screen width minus insets. The click callbacks are read only when a span is tapped, so they
 * can be set after construction. Emojis missing from EmojiData.allLabels get no chip of their own;
 * they cause one fallback chip at the end.
 */
package app.richtext

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import app.chat.adapter.EmojiData
import improto.ImMemeProto
import app.res.ColorRes
import app.res.DrawableRes
import app.res.DrawableRes2
import app.res.StringRes
import app.res.TextSizeTokens
import androidx.appcompat.content.res.AppCompatResources
import app.util.Logger
import app.util.dpToPx
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentScope
import com.facebook.litho.KComponent
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaWrap
import span.AsyncImageSpan
import span.LinkSpan

class ReactionWidget(
    private val ctx: ReactionContext,
    private val reactionInfo: ImMemeProto.MessageReactions
) : KComponent() {

    /**
     * Receives the contact id of a tapped name; while null, taps on names do nothing.
     */
    var onContactClick: ((contactId: String) -> Unit)? = null
    /**
     * Receives the emoji id when the emoji image at the start of a chip is tapped.
     */
    var onEmojiClick: ((emojiId: String) -> Unit)? = null
    /**
     * Fired by the "+" tail of a shortened chip; render passes the reaction's emoji as the first
     * argument, together with the whole reactions object.
     */
    var onReactionClick: ((messageId: String, reactionInfo: ImMemeProto.MessageReactions) -> Unit)? = null

    override fun ComponentScope.render(): Component {
        Logger.logDebug("ReactionWidget", "render begin ctx:$ctx")
        val androidResources =
            context.androidContext.resources
        // Width left for chip text: screen width minus the outer, inner and chip insets, the
        // chip's 6dp margin and 2dp padding on each side, the 20dp emoji and its 2dp end padding.
        var maxTextWidth =
            androidResources.displayMetrics.widthPixels -
                    androidResources.getDimension(TextSizeTokens.outerInsetStart) -
                    androidResources.getDimension(TextSizeTokens.outerInsetEnd) -
                    androidResources.getDimension(TextSizeTokens.innerInsetStart) -
                    androidResources.getDimension(TextSizeTokens.innerInsetEnd) -
                    androidResources.getDimension(TextSizeTokens.chipInset) * 2 -
                    context.androidContext.dpToPx(6.0f) * 2 -
                    context.androidContext.dpToPx(2.0f) * 2 -
                    context.androidContext.dpToPx(20.0f) -
                    context.androidContext.dpToPx(2.0f)

        // Uses the same text size as the chips, so commaEllipsize measures the names as they will
        // be drawn.
        val textPaint = TextPaint()
        textPaint.textSize = androidResources.getDimension(
            TextSizeTokens.reactionTextSize
        )

        var column = Column.create(context)
            .wrap(YogaWrap.WRAP)
        // Operators keyed by contact id; a later duplicate replaces an earlier one
        val operatorsById = reactionInfo.operatorsList.associateBy { it.contactId }
        // Set by any unknown emoji; several unknown emojis still add only one fallback chip.
        var fallbackEmoji = false
        reactionInfo.reactionsList.forEach { reaction ->
            when (reaction.reactionType) {
                ImMemeProto.ReactionType.MESSAGE_REACTION_TYPE_EMOJI -> {
                    val builder = SpannableStringBuilder()
                    // Known emojis get a chip; unknown ones only set fallbackEmoji.
                    if (EmojiData.allLabels.containsKey(reaction.emoji)) {
                        builder.append(
                            buildEmojiSpan(
                                context,
                                reaction.emoji
                            )
                        )

                        val operatorCount = reaction.accountIdsList.size
                        // Each account id is looked up among the operators. An id with no operator
                        // adds no name but still gets its comma, so ids [a, b, c] with b unknown
                        // give "A,,C".
                        reaction.accountIdsList.forEachIndexed { i, palOperatorInfo ->
                            val palOperator = operatorsById[palOperatorInfo]
                            if (palOperator != null) {
                                // The link covers only this name, because it is applied before the
                                // following comma is appended.
                                val start = builder.length
                                builder.append(palOperator!!.displayName)
                                builder.setSpan(
                                    object : LinkSpan(
                                        context.getColor(ColorRes.reactionText)
                                    ) {
                                        override fun onClick(widget: View) {
                                            onContactClick?.invoke(palOperator.contactId)
                                        }
                                    },
                                    start,
                                    builder.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            // Only the last id has no comma after it.
                            if (i < operatorCount - 1) {
                                builder.append(",")
                            }
                        }
                        // Keeps as many comma-separated items as fit in maxTextWidth and replaces
                        // the rest with the one-more or more string. It returns the text whole if
                        // it already fits and empty if even the first item does not fit.
                        val ellipsizedTextBuilder = TextUtils.commaEllipsize(
                            builder,
                            textPaint,
                            maxTextWidth.toFloat(),
                            androidContext.getString(StringRes.ellipsisOneMore),
                            androidContext.getString(StringRes.ellipsisMore)
                        )
                        // The tail link runs from the first "+" to the end. A "+" at index 0 is
                        // ignored, and a "+" inside a display name would start the link at that
                        // point.
                        if (ellipsizedTextBuilder is Spannable) {
                            val index = ellipsizedTextBuilder.indexOf("+")
                            if (index > 0) {
                                ellipsizedTextBuilder.setSpan(
                                    object: LinkSpan(
                                        context.getColor(ColorRes.reactionText)
                                    ) {
                                        override fun onClick(widget: View) {
                                            onReactionClick?.invoke(reaction.emoji, reactionInfo)
                                        }
                                    },
                                    index,
                                    ellipsizedTextBuilder.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        // One chip per known emoji reaction, in the order of the reactions list.
                        column.child(createTextChip(this, ellipsizedTextBuilder))
                    } else {
                        fallbackEmoji = true
                    }
                }
                else -> {}
            }
        }
        // The 5dp vertical margin set here replaces the 2dp vertical margin that createTextChip
        // gives the fallback chip.
        if (fallbackEmoji) {
            column.child(
                createTextChip(
                    holder = this,
                    textBuilder = context.getString(StringRes.reactionFallback),
                )
                    .marginDip(YogaEdge.VERTICAL, 5f)
            )
        }
        val result = column.build()
        Logger.logDebug("ReactionWidget", "render end ctx:$ctx")
        return result
    }

    /**
     * Shared chip styling. A single line ellipsized in the middle still guards against text that
     * overflows after commaEllipsize. It returns the builder so callers can add margins, as the
     * fallback chip does.
     */
    private fun createTextChip(
        holder: ComponentScope,
        textBuilder: CharSequence,
    ): Text.Builder {
        return Text.create(holder.context)
            .text(SpannableString(textBuilder))
            .backgroundRes(DrawableRes.reactionChipBackground)
            .marginDip(YogaEdge.HORIZONTAL, 6f)
            .marginDip(YogaEdge.VERTICAL, 2f)
            .paddingDip(YogaEdge.ALL, 2f)
            .textSizeRes(TextSizeTokens.reactionTextSize)
            .textColorRes(ColorRes.reactionText)
            .maxLines(1)
            .ellipsize(TextUtils.TruncateAt.MIDDLE)
    }

    /**
     * Puts a one-character "." under an AsyncImageSpan that loads the emoji's PNG from app assets,
     * so the image takes the place of the dot. A link span over the same character sends taps to
     * onEmojiClick.
     */
    private fun buildEmojiSpan(componentContext: ComponentContext, emojiId: String): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder("")
        var start = spannableStringBuilder.length
        spannableStringBuilder.append(".")
        var end = spannableStringBuilder.length

        // These 20dp and 2dp sizes are also subtracted in maxTextWidth; change both places
        // together or the ellipsizing width will be off.
        val size = componentContext.androidContext.dpToPx(20.0f).toInt()
        val alignment = componentContext.androidContext.dpToPx(2.0f).toInt()
        spannableStringBuilder.setSpan(
            AsyncImageSpan(
                context = componentContext.androidContext,
                imageUrl = Uri.parse("asset:///emoji/${emojiId}.png").toString(),
                placeholder = AppCompatResources.getDrawable(
                   componentContext.androidContext, DrawableRes2.emojiPlaceholder)!!,
                width = size,
                height = size,
                horizontalOffset = 0,
                endPadding = alignment
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            object : LinkSpan(
                componentContext.getColor(ColorRes.reactionText)
            ) {
                override fun onClick(widget: View) {
                    onEmojiClick?.invoke(emojiId)
                }
            },
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return SpannableString(spannableStringBuilder)
    }

    companion object
}
