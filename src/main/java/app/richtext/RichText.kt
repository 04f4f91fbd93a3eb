package app.richtext

import E3.E0_2
import E3.F1_2
import E3.G1_2
import E3.x
import P3.SizeConstraintsAwareComponent
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import app.chat.adapter.EmojiData
import app.chat.message.toImageString
import app.chat.message.toVideoString
import app.proto.MessageProto.Block
import app.proto.MessageProto.Column2
import app.proto.MessageProto.EmojiContent
import app.proto.MessageProto.TextContent
import app.theme.ColorRes
import app.theme.DrawableRes
import app.theme.DrawableRes2
import app.theme.StringRes
import app.theme.TextSizeTokens
import app.util.dpToPx
import app.util.fitRectInBounds
import app.util.formatFileSize
import app.util.getTextHeight
import app.util.logDebug
import app.util.logInfo
import app.util.logVerbose
import app.util.parseColor
import app.util.scaleRectToWidth
import com.facebook.talsabex.b0_2
import com.facebook.talsabex.d_2
import com.facebook.talsabex.f_2
import com.facebook.talsabex.g_2
import com.facebook.talsabex.z_2
import java.io.File
import span.AsyncImageSpan
import span.IconSpan
import span.InnerTextStyle
import span.RoundedBackgroundSpan
import span.RoundedBackgroundWithBorderSpan
import span.VibratingClickableSpan
import unnamed.ClassDescriptorIcons

/**
 * Renders a Column2 tree into Talsabex components, looking up each node's Block in elements by node
 * id. A node with no Block, or a Block with no content set, renders an italic placeholder and sets
 * hasUnsupportedContent.
 */
class RichText(
    internal val renderContext: ReactionContext,
    private val style: RichTextStyle,
    private val rootNode: Column2,
    val elements: Map<String, Block>
) : z_2() {

    /**
     * Both listeners receive Block ids. clickListener gets them on tap and linkListener on long
     * press. They are read when an event fires, so they can be set after rendering.
     */
    var clickListener: ((String) -> Unit)? = null

    var linkListener: LinkListener? = null

    private var iconSize = 0f

    /**
     * Only rendering sets this flag, so it stays false until a render has run.
     */
    var hasUnsupportedContent = false
        private set

    val uniqueIds = mutableSetOf<String>()

    override fun x.C0(): f_2 {
        "RichText".logDebug("render begin ctx:${renderContext}")
        // This must run before any child is built, because list markers and link icons read
        // iconSize. The value is the rendered text height at icon_text_size, not the raw
        // dimension.
        iconSize = TextPaint().getTextHeight(context.f().resources.getDimension(TextSizeTokens.icon_text_size))
        val builder = d_2.b_2.c(d_2.D, context, 0, 0, null, 14, null).P(m4.a_2.STRETCH)
        // Top-level children are always built with multiline false, so their images take fixed
        // pixel sizes.
        rootNode.childrenList.forEach { child ->
            builder.R(buildComponent(this, context, child, elements, false))
        }
        val component = builder.h()
        "RichText".logDebug("render end ctx:${renderContext}")
        return component
    }


    fun buildComponent(scope: x,
                       c: g_2,
                       node: Column2,
                       elementMap: Map<String, Block>,
                       multiline: Boolean) : f_2 {
        val element = elementMap[node.id]
        // An id missing from the map renders as unsupported content and flags the whole message
        // instead of failing.
        if (element == null) {
            "RichText".logVerbose("buildComponent failed elementId:${node.id} ctx:${renderContext}")
            hasUnsupportedContent = true
            return X3.w_2.h2(c).W(StringRes.unsupported_content).Z(Typeface.ITALIC).V(ColorRes.text_unsupported).Y(TextSizeTokens.text_size_normal).h()
        }
        when(element.payloadCase) {
            Block.ContentCase.TEXT -> {
                val textContent = element.text
                val spannable = SpannableString(textContent.text)
                val start = 0
                val end = spannable.length
                val spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                // buildParagraphs and appendTextRun use the same flag mapping. enabled is
                // strikethrough, visible is underline, locked is italic and pinned is bold. A
                // colour applies only when its string is non-blank.
                if (textContent.enabled) {
                    spannable.setSpan(StrikethroughSpan(), start, end, spanFlags)
                }
                if (textContent.visible) {
                    spannable.setSpan(UnderlineSpan(), start, end, spanFlags)
                }
                if (textContent.locked) {
                    spannable.setSpan(StyleSpan(Typeface.ITALIC), start, end, spanFlags)
                }
                if (textContent.pinned) {
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, spanFlags)
                }
                if (!textContent.settings.color.isBlank()) {
                    val argb = parseColor(textContent.settings.color)
                    spannable.setSpan(ForegroundColorSpan(argb), start, end, spanFlags)
                }
                if (!textContent.settings.backgroundColor.isBlank()) {
                    val argb = parseColor(textContent.settings.backgroundColor)
                    spannable.setSpan(BackgroundColorSpan(argb), start, end, spanFlags)
                }
                // The style overrides are set after the defaults, so refTextSizeRes replaces
                // text_size_normal when present. A max line count always comes with end ellipsis.
                val builder = X3.w_2.h2(c).T(spannable).Y(TextSizeTokens.text_size_normal)
                style.refTextMaxLines?.let {
                    builder.S(it)
                    builder.Q(TextUtils.TruncateAt.END)
                }
                style.refTextColorRes?.let { builder.V(it) }
                style.refTextSizeRes?.let { builder.Y(it) }
                return builder.h()
            }
            Block.ContentCase.MENTION -> {
                val builder = SpannableStringBuilder("")
                appendMention(c, builder, element)
                return X3.w_2.h2(c)
                    .T(SpannableString(builder))
                    .Y(TextSizeTokens.text_size_normal)
                    .h()
            }
            Block.ContentCase.LINK -> {
                return X3.w_2.h2(c)
                    .T(buildLinkText(c, element, node, elementMap))
                    .Y(TextSizeTokens.text_size_normal)
                    .h()
            }
            Block.ContentCase.PARAGRAPH -> {
                val builder = buildParagraphs(c, node.childrenList, elementMap, element)
                val textBuilder = X3.w_2.h2(c)
                    .n(0f)
                    .T(SpannableString(builder))
                    .Y(TextSizeTokens.text_size_normal)
                style.refTextMaxLines?.let {
                    textBuilder.S(it)
                    textBuilder.Q(TextUtils.TruncateAt.END)
                }
                style.refTextColorRes?.let { textBuilder.V(it) }
                style.refTextSizeRes?.let { textBuilder.Y(it) }
                return textBuilder.h()
            }
            Block.ContentCase.BULLETEDLIST -> {
                val bulletedList = element.bulletedList
                // Bulleted items pass a null index, where numbered items pass numberedList.index.
                return RomanNumeralComponent(bulletedList.level, null, X3.w_2.h2(c)
                    .T(SpannableString(buildParagraphs(c, node.childrenList, elementMap, element)))
                    .Y(TextSizeTokens.text_size_normal)
                    .h(), iconSize)
            }
            Block.ContentCase.NUMBEREDLIST -> {
                val numberedList = element.numberedList
                return RomanNumeralComponent(numberedList.level, numberedList.index, X3.w_2.h2(c)
                    .T(SpannableString(buildParagraphs(c, node.childrenList, elementMap, element)))
                    .Y(TextSizeTokens.text_size_normal)
                    .h(), iconSize)
            }
            Block.ContentCase.IMAGE -> {
                val image = element.image
                // version and level serve as width and height. Zero or negative values fall back
                // to 13 by 15 dp. Example: version 200 and level 100 give aspect 2.0, and the rect
                // is then fitted between imgMinSizePx and imgMaxSizePx.
                val width: Int = if (image.version > 0) image.version else scope.context.f().dpToPx(13f).toInt()
                val height: Int = if (image.level > 0) image.level else scope.context.f().dpToPx(15f).toInt()
                val aspectRatio = width.toFloat() / height
                val rect = Rect(0, 0, width, height).fitRectInBounds(style.imgMinSizePx.toInt(), style.imgMaxSizePx.toInt())
                val imageString = image.toImageString()
                "RichText".logDebug("buildComponent image:$imageString rect:$rect aspect:$aspectRatio ctx:${renderContext}")
                // Remote URLs are rewritten through image_url_format with the unfitted width and
                // height. Anything else passes through unchanged, and buildImage treats a
                // scheme-less value as a file path.
                val url = if (image.url.startsWith("http"))
                    c.f().getString(StringRes.image_url_format, image.url, width, height)
                else
                    image.url
                return buildImage(c, url, aspectRatio, element.id, multiline, rect.width(), rect.height())
            }
            Block.ContentCase.QUOTE -> {
                val builder = d_2.b_2.c(d_2.D, c, 0, 0, null, 14, null)
                node.childrenList.forEach {
                    builder.n(0f).R(buildComponent(scope, c, it, elementMap, multiline))
                }
                // Quote children stack in a column, which PinMessageFooter wraps.
                return PinMessageFooter(builder.h())
            }
            Block.ContentCase.COLUMNS -> {
                val builder = b0_2.b_2.c(b0_2.D, c, 0, 0, null, 14, null).P(m4.a_2.FLEX_START)
                // This shadows the parameter. In a row with two or more columns, descendant images
                // size by aspect ratio instead of fixed pixels.
                val multiline = node.childrenList.size > 1
                node.childrenList.forEach { child ->
                    builder.R(buildComponent(scope, c, child, elementMap, multiline))
                }

                // The measured width and height are only logged; the component is returned as
                // built.
                return scope.SizeConstraintsAwareComponent { sizeConstraints ->
                    val result = F1_2()
                    val component = builder.h()
                    component.l0(c, G1_2.c(sizeConstraints.l, Int.MIN_VALUE), G1_2.c(sizeConstraints.k, Int.MIN_VALUE), result)
                    "RichText".logDebug("row child sizeConstraints:${sizeConstraints} width:${result.a} height:${result.b}")
                    component
                }
            }
            Block.ContentCase.COLUMN -> {
                element.column

                // A column forwards the multiline value it received from its enclosing row.
                val builder = d_2.b_2.c(d_2.D, c, 0, 0, null, 14, null)
                node.childrenList.forEach { child ->
                    builder.R(buildComponent(scope, c, child, elementMap, multiline))
                }
                return builder.h()
            }
            Block.ContentCase.STICKER -> {
                val sticker = element.sticker
                "RichText".logDebug("buildComponent sticker:${sticker.toVideoString()} ctx:${renderContext}")
                // size and count serve as width and height. If either is zero, the aspect is 1
                // instead of a division by zero or a zero ratio. Example: 300 by 150 gives 2.0,
                // and the rect is scaled to stickerMaxSizePx wide.
                val aspectRatio = if (sticker.size == 0 || sticker.count == 0) 1f else sticker.size.toFloat() / sticker.count
                val rect = Rect(0, 0, sticker.size, sticker.count).scaleRectToWidth(style.stickerMaxSizePx.toInt())
                return buildImage(c, sticker.url, aspectRatio, element.id, multiline, rect.width(), rect.height())
            }
            Block.ContentCase.FILE -> {
                val file = element.file
                val builder = b0_2.b_2.c(b0_2.D, c, 0, 0, null, 14, null)
                    .Z(m4.o_2.FLEX_START)
                    .f(DrawableRes.bg_file)
                    .C(m4.j_2.VERTICAL, 10f)
                    .C(m4.j_2.HORIZONTAL, 8f)
                // The icon comes from ClassDescriptorIcons keyed by regionValue, with
                // ic_file_default for unknown keys. Name and formatted size each take one line,
                // truncated in the middle so both ends stay visible.
                val component = builder.R(X3.i_2.f2(c)
                    .R(ClassDescriptorIcons[file.regionValue] ?: DrawableRes.ic_file_default)
                    .O(TextSizeTokens.file_icon_size)
                    .u(TextSizeTokens.file_icon_size)
                    .h())
                    .R(d_2.b_2.c(d_2.D, c, 0, 0, null, 14, null)
                        .R(X3.w_2.h2(c)
                            .Y(TextSizeTokens.text_size_normal)
                            .V(ColorRes.text_primary)
                            .Q(TextUtils.TruncateAt.MIDDLE)
                            .S(1)
                            .T(file.pathValue)
                            .h())
                        .R(X3.w_2.h2(c)
                            .Y(TextSizeTokens.text_size_small)
                            .V(ColorRes.text_secondary)
                            .Q(TextUtils.TruncateAt.MIDDLE)
                            .S(1)
                            .T(formatFileSize(file.portValue))
                            .h())
                        .h())
                // Tap reports the element id to clickListener. Long press vibrates, reports the id
                // to linkListener, and returns true, so the press is consumed even without a
                // listener.
                if (renderContext.clickable) {
                    component.k(true)
                        .j(E0_2(0, null, { _: E3.l_2 ->
                            clickListener?.invoke(element.id)
                        }, null))
                        .w(E0_2(0, null, { _: E3.T0_2 ->
                            VibratingClickableSpan.vibrate(c.f())
                            linkListener?.onLinkClick(element.id)
                            true
                        }, null))
                }
                return component.h()
            }
            Block.ContentCase.VOICE -> {
                return X3.w_2.h2(c)
                    .T(scope.context.z().getString(StringRes.voice_message))
                    .Z(Typeface.ITALIC)
                    .V(ColorRes.text_unsupported)
                    .Y(TextSizeTokens.text_size_normal)
                    .h()
            }
            Block.ContentCase.VIDEO -> {
                val video = element.video
                // iconPadding is half the play icon's size and is applied as a negative offset to
                // the absolutely positioned icon.
                val iconSize = c.f().resources.getDimension(TextSizeTokens.video_play_icon_size)
                val iconPadding = iconSize / 2
                // flags is split into minutes and seconds, each zero-padded to two digits.
                // Example: 125 gives "02" and "05". Minutes are not capped, so 3700 gives 61 and
                // 40.
                val duration = video.flags / 60 // minute
                val second = video.flags % 60
                // limit and ttl serve as width and height before fitting between videoMinSizePx
                // and videoMaxSizePx. The thumbnail aspect comes from the fitted rect.
                val rect = Rect(0, 0, video.limit, video.ttl).fitRectInBounds(style.videoMinSizePx.toInt(), style.videoMaxSizePx.toInt())
                return b0_2.b_2.c(b0_2.D, c, 0, 0, null, 14, null)
                    .b(m4.a_2.FLEX_START)
                    .R(buildImage(c, video.options.url, rect.width().toFloat() / rect.height(), element.id, multiline, rect.width(), rect.height()))
                    .Q(X3.i_2.f2(c)
                        .R(DrawableRes2.ic_video_play)
                        .N(iconSize.toInt())
                        .t(iconSize.toInt())
                        .H(m4.v_2.ABSOLUTE)
                        .F(m4.j_2.ALL, 50f)
                        .I(com.facebook.talsabex.u_2(-iconPadding))
                        .J(com.facebook.talsabex.u_2(-iconPadding))
                    )
                    .Q(b0_2.b_2.c(b0_2.D, c, 0, 0, null, 14, null)
                        .Z(m4.o_2.CENTER)
                        .f(DrawableRes.bg_video_duration)
                        .C(m4.j_2.HORIZONTAL, 4f)
                        .C(m4.j_2.VERTICAL, 1f)
                        .Q(X3.i_2.f2(c)
                            .R(DrawableRes2.ic_video)
                            .O(TextSizeTokens.video_icon_size)
                            .u(TextSizeTokens.video_icon_size))
                        .R(X3.w_2.h2(c)
                            .T(c.D(StringRes.video_duration_format, duration.toString().padStart(2, '0'), second.toString().padStart(2, '0')))
                            .V(android.R.color.white)
                            .Y(TextSizeTokens.text_size_small)
                            .x(m4.j_2.START, 2f)
                            .h())
                        .H(m4.v_2.ABSOLUTE)
                        .E(m4.j_2.END, 8f)
                        .E(m4.j_2.BOTTOM, 8f)
                    )
                    .h()
            }
            Block.ContentCase.EMOJI -> {
                val emoji = element.emoji
                // An emoji whose first field is not a known label in EmojiData shows its second
                // field in brackets instead of an image. buildEmoji does the same inline.
                if (!EmojiData.getAllLabels().containsKey(emoji.first)) {
                    return X3.w_2.h2(c)
                        .T("[${emoji.second}]")
                        .Z(Typeface.ITALIC)
                        .V(ColorRes.text_unsupported)
                        .Y(TextSizeTokens.text_size_normal)
                        .h()
                }
                val s = Uri.parse("asset:///emoji/${emoji.first}.png").toString()
                // Emoji images are square at emojiMaxSizePx, and clicks report node.id.
                return buildImage(c, s, 1f, node.id, multiline, style.emojiMaxSizePx.toInt(), style.emojiMaxSizePx.toInt())
            }
            // A block with no content set counts as unsupported and flags the message.
            Block.ContentCase.CONTENT_NOT_SET -> {
                hasUnsupportedContent = true
                return X3.w_2.h2(c)
                    .W(StringRes.unsupported_content)
                    .Z(Typeface.ITALIC)
                    .V(ColorRes.text_unsupported)
                    .Y(TextSizeTokens.text_size_normal)
                    .h()
            }
            else -> {
                return X3.w_2.h2(c)
                    .W(StringRes.unsupported_content)
                    .Z(Typeface.ITALIC)
                    .V(ColorRes.text_unsupported)
                    .Y(TextSizeTokens.text_size_normal)
                    .h()
            }
        }
    }

    /**
     * Builds an image with 4 dp rounded corners. When multiline is set, the size follows
     * aspectRatio; otherwise width and height are fixed pixel sizes. Click and long press behave
     * as for file blocks.
     */
    fun buildImage(c: g_2, url: String, aspectRatio: Float, id: String, multiline: Boolean, width: Int, height: Int) : M3.b_2  {
        var uri = Uri.parse(url)
        // 本地图片情况, 需要从文件地址创建
        if (uri.scheme.isNullOrBlank()) {
            uri = Uri.fromFile(File(url))
        }
        val rounding = M2.e_2.b(c.f().dpToPx(4.0f))
        val builder = M3.b_2.f2(c)
            .R(E2.c_2.g()
                .a(uri)
                .z(true)
                .build())
            .W(rounding)
        if (multiline) {
            builder.V(aspectRatio).P(L2.p_2.b_2.b)
        } else {
            builder.P(L2.p_2.b_2.d)
                .N(width)
                .t(height)
        }
        builder.x(m4.j_2.ALL, 2f)
            .S(k.a_2.b(c.f(), DrawableRes2.img_placeholder))
            .T(L2.p_2.b_2.h)
            .e(c.j(style.imgBackgroundColorRes))
        if (renderContext.clickable) {
            builder.k(true)
                .j(E0_2(0, null, { _: E3.l_2 ->
                    clickListener?.invoke(id)
                }, null))
                .w(E0_2(0, null, { _: E3.T0_2 ->
                    VibratingClickableSpan.vibrate(c.f())
                    linkListener?.onLinkClick(id)
                    true
                }, null))
        }
        return builder.h()
    }

    fun buildEmoji(c: g_2, emoji: EmojiContent): CharSequence {
        if (!EmojiData.getAllLabels().containsKey(emoji.first)) {
            return "[${emoji.second}]"
        }
        // A single "." is the anchor the AsyncImageSpan draws over. The image is 20 dp square with
        // 4 dp padding and is loaded from the emoji assets.
        val spannable = SpannableStringBuilder("")
        val start = spannable.length
        spannable.append(".")
        val end = spannable.length
        val size = c.f().dpToPx(20f).toInt()
        val padding = c.f().dpToPx(4f).toInt()
        spannable.setSpan(
            AsyncImageSpan(
                c.f(),
                Uri.parse("asset:///emoji/${emoji.first}.png").toString(),
                k.a_2.b(c.f(), DrawableRes2.img_placeholder)!!,
                size, size, padding, padding
            ),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return SpannableString(spannable)
    }

    /**
     * Flattens inline children into one builder. Text, mentions, links and emojis are supported.
     * Anything else, including an id with no Block, becomes an italic unsupported marker and sets
     * hasUnsupportedContent.
     */
    fun buildParagraphs(c: g_2,
                        paragraphs: List<Column2>,
                        elementMap: Map<String, Block>,
                        parent: Block)
            : SpannableStringBuilder {
        val spannable = SpannableStringBuilder("")
        // Keys are each styled code run's (start, end). mutableMapOf keeps insertion order, so
        // entries follow text order, which the merge below relies on. A later run with the same
        // range replaces the earlier entry.
        val backgroundRoundSpans =
            mutableMapOf<Pair<Int, Int>, RoundedBackgroundWithBorderSpan>()
        val colorPrimary = c.j(ColorRes.color_primary)
        val colorOnPrimary = c.j(ColorRes.color_on_primary)
        val rounding = c.f().dpToPx(4f).toInt()
        paragraphs.forEach { paragraph ->
            val child = elementMap[paragraph.id]
            when(child?.payloadCase) {
                Block.ContentCase.TEXT -> {
                    val textContent = child.text
                    val start = spannable.length
                    spannable.append(child.text.text)
                    val end = spannable.length
                    val spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    if (textContent.code) {
                        // Styled code runs are deferred for merging. Each carries its colours as
                        // an InnerTextStyle; blank colours default to text_primary on
                        // code_background.
                        if (textContent.visible || textContent.locked || textContent.pinned || !textContent.settings.color.isBlank() || !textContent.settings.backgroundColor.isBlank()) {
                            backgroundRoundSpans[Pair(start, end)] =
                                RoundedBackgroundWithBorderSpan(
                                    colorPrimary,
                                    colorOnPrimary,
                                    rounding,
                                    mutableListOf<InnerTextStyle>().also { innerStyles ->
                                        textContent.locked
                                        textContent.pinned
                                        val colorFg = if (!textContent.settings.color.isBlank())
                                            parseColor(textContent.settings.color)
                                        else c.j(ColorRes.text_primary)
                                        val colorBg = if (!textContent.settings.backgroundColor.isBlank())
                                            parseColor(textContent.settings.backgroundColor)
                                        else c.j(ColorRes.code_background)
                                        innerStyles.add(InnerTextStyle(
                                            start,
                                            end,
                                            colorFg,
                                            colorBg,
                                            textContent.enabled,
                                            textContent.visible,
                                            0
                                        ))
                                    }
                                )
                        } else {
                            // Plain inline code is drawn at once and not merged with its neighbours
                            spannable.setSpan(
                                RoundedBackgroundWithBorderSpan(
                                    colorPrimary,
                                    colorOnPrimary,
                                    rounding,
                                    mutableListOf()
                                ),
                                start, end, spanFlags)
                        }
                    } else {
                        if (textContent.enabled) {
                            spannable.setSpan(StrikethroughSpan(), start, end, spanFlags)
                        }
                        if (textContent.visible) {
                            spannable.setSpan(UnderlineSpan(), start, end, spanFlags)
                        }
                        if (textContent.locked) {
                            spannable.setSpan(StyleSpan(Typeface.ITALIC), start, end, spanFlags)
                        }
                        if (textContent.pinned) {
                            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, spanFlags)
                        }
                        if (!textContent.settings.color.isBlank()) {
                            val argb = parseColor(textContent.settings.color)
                            spannable.setSpan(ForegroundColorSpan(argb), start, end, spanFlags)
                        }
                        if (!textContent.settings.backgroundColor.isBlank()) {
                            val argb = parseColor(textContent.settings.backgroundColor)
                            spannable.setSpan(BackgroundColorSpan(argb), start, end, spanFlags)
                        }
                    }
                }
                Block.ContentCase.MENTION -> appendMention(c, spannable, child)
                Block.ContentCase.LINK -> spannable.append(buildLinkText(c, child, paragraph, elementMap))
                Block.ContentCase.EMOJI -> spannable.append(buildEmoji(c, child.emoji))
                else -> {
                    val start = spannable.length
                    hasUnsupportedContent = true
                    spannable.append(c.C(StringRes.unsupported_content))
                    val end = spannable.length
                    val textColor = c.j(ColorRes.text_unsupported)
                    spannable.setSpan(ForegroundColorSpan(textColor), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(StyleSpan(Typeface.ITALIC), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val contentCase = child?.payloadCase
                    val paragraphId = parent.id
                    val childId = child?.id
                    "RichText".logInfo("paragraph not supported ${contentCase} paragraphId:${paragraphId} childId:${childId} ctx:${renderContext}")
                }
            }
        }
        // Adjacent inline code runs are merged into one background span
        val backgroundSpans = mutableListOf<RoundedBackgroundWithBorderSpan>()
        // A run joins the previous merged span when that span's last end reaches the run's start.
        // Example: code at 0..4 and 4..9 becomes one span over 0..9 with two inner styles. Runs at
        // 0..4 and 6..9 stay separate because other text lies between them.
        backgroundRoundSpans.entries.forEach { e ->
            if (backgroundSpans.isEmpty()) {
                backgroundSpans.add(e.value)
            } else {
                val lastSpan = backgroundSpans.last()
                val last = lastSpan.innerTextStyles.lastOrNull()
                if (last != null && last.end >= e.key.first) {
                    lastSpan.innerTextStyles.addAll(e.value.innerTextStyles)
                } else {
                    backgroundSpans.add(e.value)
                }
            }
        }
        // Each merged span covers the range from its first inner style's start to its last inner
        // style's end.
        backgroundSpans.forEach { span ->
            val start = span.innerTextStyles.firstOrNull()?.start
            val end = span.innerTextStyles.lastOrNull()?.end
            if (start != null && end != null) {
                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    fun buildLinkText(c: g_2, block: Block, node: Column2, elementMap: Map<String, Block>) : CharSequence {
        val link = block.link
        val list = node.childrenList
        val spannable = SpannableStringBuilder("")
        // A non-blank icon is drawn over a "." placeholder before the label, iconSize pixels
        // square.
        if (!link.icon.isNullOrBlank()) {
            val imgStart = spannable.length
            spannable.append(".")
            val imgEnd = spannable.length
            val rounding = c.f().dpToPx(4f).toInt()
            spannable.setSpan(
                AsyncImageSpan(
                    c.f(),
                    link.icon,
                    k.a_2.b(c.f(), DrawableRes2.img_placeholder)!!,
                    iconSize.toInt(), iconSize.toInt(),
                    rounding, rounding),
                imgStart,
                imgEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Only TEXT children form the label, and each keeps its own styling. Nulls and other
        // content fail the filter, so the !! cannot throw.
        val paragraphs = list.map { elementMap[it.id] }.filter { it?.payloadCase == Block.ContentCase.TEXT }.map { it!!.text }
        val start = spannable.length
        if (paragraphs.isNotEmpty()) {
            paragraphs.forEach { textContent ->
                appendTextRun(spannable, textContent)
            }
        } else {
            // With no text children, the label is value, or key when value is null or empty.
            if (link.value.isNullOrEmpty()) {
                spannable.append(link.key)
            } else {
                spannable.append(link.value)
            }
        }
        // start is taken after the icon, so only the label gets LinkSpan and the link colour, and
        // only in clickable contexts.
        return if (!renderContext.clickable) {
            SpannableString(spannable)
        } else {
            val end = spannable.length
            val spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            val textColor = c.j(ColorRes.link_text)
            spannable.setSpan(LinkSpan(textColor, block, this), start, end, spanFlags)
            SpannableString(spannable)
        }
    }

    fun appendMention(c: g_2,
                      spannable: SpannableStringBuilder,
                      block: Block)
    {
        val mention = block.mention
        val eleId = block.id
        "RichText".logDebug("parseMention name:${mention.name} contactId:${mention.contactId} id:$eleId")
        // Spans are added only in clickable contexts; otherwise "@name" stays plain text.
        val start = spannable.length
        spannable.append("@${mention.name}")
        val end = spannable.length
        val spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        if (renderContext.clickable) {
            val textColor = c.j(ColorRes.link_text)
            val colorPrimary = c.j(ColorRes.color_primary)
            val rounding = c.f().dpToPx(14f).toInt()
            // A mention of the viewer's own contact gets a rounded primary-colour background and
            // SelfMentionSpan.
            if (mention.contactId == renderContext.selfContactId) {
                spannable.setSpan(
                    RoundedBackgroundSpan(textColor, colorPrimary, rounding),
                    start, end, spanFlags)
                spannable.setSpan(SelfMentionSpan(colorPrimary, eleId, this), start, end, spanFlags)
            } else {
                spannable.setSpan(MentionSpan(textColor, eleId, this), start, end, spanFlags)
                val recentContacts = renderContext.contactIds
                // Other mentions get a marked or unmarked icon depending on whether contactIds
                // includes them. No icon is added when contactIds is null or the mention type is
                // "all".
                if (recentContacts != null && mention.type != "all") {
                    val iconRes = if (recentContacts.contains(mention.contactId)) DrawableRes.ic_mention_marked else DrawableRes.ic_mention_unmarked
                    spannable.setSpan(
                        IconSpan(textColor,
                            k.a_2.b(c.f(), iconRes),
                            c.f().dpToPx(12f).toInt(),
                            c.f().dpToPx(3f).toInt()
                        ),
                        start, end, spanFlags)
                }
            }
        }
    }

    /**
     * Applies the same flag mapping as the TEXT block, covering only the range just appended.
     */
    fun appendTextRun(spannable: SpannableStringBuilder, textContent: TextContent) {
        val start = spannable.length
        spannable.append(textContent.text)
        val end = spannable.length
        val spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        if (textContent.enabled) {
            spannable.setSpan(StrikethroughSpan(), start, end, spanFlags)
        }
        if (textContent.visible) {
            spannable.setSpan(UnderlineSpan(), start, end, spanFlags)
        }
        if (textContent.locked) {
            spannable.setSpan(StyleSpan(Typeface.ITALIC), start, end, spanFlags)
        }
        if (textContent.pinned) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, spanFlags)
        }
        if (!textContent.settings.color.isBlank()) {
            val argb = parseColor(textContent.settings.color)
            spannable.setSpan(ForegroundColorSpan(argb), start, end, spanFlags)
        }
        if (!textContent.settings.backgroundColor.isBlank()) {
            val argb = parseColor(textContent.settings.backgroundColor)
            spannable.setSpan(BackgroundColorSpan(argb), start, end, spanFlags)
        }
    }

    companion object
}
