/*
 * Turns a tree of Column2 nodes, plus a map of Block elements keyed by node id, into a Litho
 * component tree. render measures the icon height, then calls buildComponent for each root child.
 * buildComponent switches on the block's content case, recursing for quotes, columns and column
 * children. It hands inline content to buildParagraphs, buildLinkText, appendMention, buildEmoji
 * and appendTextRun, which append styled runs to one SpannableStringBuilder, and media blocks go
 * through buildImage. Clicks report block keys through clickListener and linkListener, which are
 * read at click time, and missing or unknown blocks may set hasUnsupportedContent.
 */
package app.richtext

import android.graphics.Rect
import android.graphics.Typeface
import app.util.parseColor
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
import app.proto.MessageProto.Emoji as EmojiContent
import app.proto.MessageProto.Settings2 as TextContent
import app.res.ColorRes
import app.res.DrawableRes
import app.res.DrawableRes2
import app.res.StringRes
import app.res.TextSizeTokens
import androidx.appcompat.content.res.AppCompatResources
import app.util.dpToPx
import app.util.fitRectInBounds
import app.util.formatFileSize
import app.util.getTextHeight
import app.util.logDebug
import app.util.logInfo
import app.util.logVerbose
import app.util.scaleRectToWidth
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentScope
import com.facebook.litho.EventHandler
import com.facebook.litho.KComponent
import com.facebook.litho.LongClickEvent
import com.facebook.litho.Row
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaPositionType
import java.io.File
import span.AsyncImageSpan
import span.IconSpan
import span.InnerTextStyle
import span.RoundedBackgroundSpan
import span.RoundedBackgroundWithBorderSpan
import span.VibratingClickableSpan
import common.MediaFileUtils

/**
 * iconSize and hasUnsupportedContent are filled in while rendering, so they only hold meaningful
 * values after render has run; elements is looked up by node id, while click callbacks receive
 * block keys (node ids for emoji images).
 */
class RichText(
    internal val renderContext: ReactionContext,
    private val style: RichTextStyle,
    private val rootNode: Column2,
    val elements: Map<String, Block>
) : KComponent() {

    /**
     * Called with the key of a tapped link, mention, file or media block; spans and handlers read
     * this property when the click happens, so it can be assigned after render.
     */
    var clickListener: ((String) -> Unit)? = null

    /**
     * Receives the same ids on long click; the spans return false from onLongClick when it is
     * null, while component long-click handlers return true regardless.
     */
    var linkListener: LinkListener? = null

    /**
     * Height of the icon text size measured with a default TextPaint; it is used for list markers
     * and link icons and stays 0 until render runs.
     */
    private var iconSize = 0f

    /**
     * Becomes true when a node has no element, a block has no content set, or a paragraph child is
     * missing or unsupported; nothing in this class sets it back to false, and other unhandled
     * content cases leave it unchanged.
     */
    var hasUnsupportedContent = false
        private set

    val uniqueIds = mutableSetOf<String>()

    /**
     * Root children stack vertically and stretch to the full width; each is built with multiline
     * false, so top-level images get fixed pixel sizes.
     */
    override fun ComponentScope.render(): Component {
        "RichText".logDebug("render begin ctx:${renderContext}")
        // Measured before any child is built, because the list and link builders read iconSize.
        iconSize = TextPaint().getTextHeight(context.androidContext.resources.getDimension(TextSizeTokens.icon_text_size))
        val builder = Column.create(context).alignItems(YogaAlign.STRETCH)
        rootNode.childrenList.forEach { child ->
            builder.child(buildComponent(this, context, child, elements, false))
        }
        val component = builder.build()
        "RichText".logDebug("render end ctx:${renderContext}")
        return component
    }


    /**
     * Looks up the element for node.id and returns one component per content case; depending on
     * the case, the node's children are rendered recursively or flattened into text. multiline
     * chooses the image sizing mode in buildImage; only a COLUMNS row with more than one child
     * sets it to true, and COLUMN and QUOTE pass it down.
     */
    fun buildComponent(scope: ComponentScope,
                       c: ComponentContext,
                       node: Column2,
                       elementMap: Map<String, Block>,
                       multiline: Boolean) : Component {
        val element = elementMap[node.id]
        // A node id missing from the map renders as italic unsupported text and marks the whole
        // RichText.
        if (element == null) {
            "RichText".logVerbose("buildComponent failed elementId:${node.id} ctx:${renderContext}")
            hasUnsupportedContent = true
            return Text.create(c).textRes(StringRes.unsupported_content).textStyle(Typeface.ITALIC).textColorRes(ColorRes.text_unsupported).textSizeRes(TextSizeTokens.textSizeNormal).build()
        }
        when(element.contentCase) {
            Block.ContentCase.TEXT -> {
                val textContent = element.text
                // Style spans cover the whole run from 0 to its length; an empty text gives a
                // zero-length range.
                val spannable = SpannableString(textContent.text)
                val start = 0
                val end = spannable.length
                val spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                // enabled maps to strikethrough, visible to underline, locked to italic and pinned
                // to bold; appendTextRun and the non-code path of buildParagraphs use the same
                // mapping.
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
                // Colors are parsed only when not blank, so an empty or whitespace-only value
                // leaves the default text color in place.
                if (!textContent.settings.color.isBlank()) {
                    val argb = parseColor(textContent.settings.color)
                    spannable.setSpan(ForegroundColorSpan(argb), start, end, spanFlags)
                }
                if (!textContent.settings.backgroundColor.isBlank()) {
                    val argb = parseColor(textContent.settings.backgroundColor)
                    spannable.setSpan(BackgroundColorSpan(argb), start, end, spanFlags)
                }
                val builder = Text.create(c).text(spannable).textSizeRes(TextSizeTokens.textSizeNormal)
                // Style overrides are applied after the defaults, so refTextSizeRes replaces
                // textSizeNormal; when refTextMaxLines is set, longer text is cut with an ellipsis
                // at the end.
                style.refTextMaxLines?.let {
                    builder.maxLines(it)
                    builder.ellipsize(TextUtils.TruncateAt.END)
                }
                style.refTextColorRes?.let { builder.textColorRes(it) }
                style.refTextSizeRes?.let { builder.textSizeRes(it) }
                return builder.build()
            }
            Block.ContentCase.MENTION -> {
                // The mention is built in a fresh builder; appendMention adds click spans only
                // when the render context is clickable.
                val builder = SpannableStringBuilder("")
                appendMention(c, builder, element)
                return Text.create(c)
                    .text(SpannableString(builder))
                    .textSizeRes(TextSizeTokens.textSizeNormal)
                    .build()
            }
            Block.ContentCase.LINK -> {
                // Only the link node's TEXT children contribute text; buildLinkText drops its
                // other children.
                return Text.create(c)
                    .text(buildLinkText(c, element, node, elementMap))
                    .textSizeRes(TextSizeTokens.textSizeNormal)
                    .build()
            }
            Block.ContentCase.PARAGRAPH -> {
                // All children of the paragraph become one spannable, so mixed text, mentions,
                // links and emoji wrap together in a single Text.
                val builder = buildParagraphs(c, node.childrenList, elementMap, element)
                // flexShrink 0 keeps the text from being squeezed when its parent column runs
                // short of space.
                val textBuilder = Text.create(c)
                    .flexShrink(0f)
                    .text(SpannableString(builder))
                    .textSizeRes(TextSizeTokens.textSizeNormal)
                style.refTextMaxLines?.let {
                    textBuilder.maxLines(it)
                    textBuilder.ellipsize(TextUtils.TruncateAt.END)
                }
                style.refTextColorRes?.let { textBuilder.textColorRes(it) }
                style.refTextSizeRes?.let { textBuilder.textSizeRes(it) }
                return textBuilder.build()
            }
            Block.ContentCase.BULLETEDLIST -> {
                val bulletedList = element.bulletedList
                // Bulleted items pass a null index, where numbered items pass numberedList.second.
                return RomanNumeralComponent(bulletedList.level, null, Text.create(c)
                    .text(SpannableString(buildParagraphs(c, node.childrenList, elementMap, element)))
                    .textSizeRes(TextSizeTokens.textSizeNormal)
                    .build(), iconSize)
            }
            Block.ContentCase.NUMBEREDLIST -> {
                val numberedList = element.numberedList
                // first and second are passed unchanged to RomanNumeralComponent, together with
                // the iconSize measured in render.
                return RomanNumeralComponent(numberedList.first, numberedList.second, Text.create(c)
                    .text(SpannableString(buildParagraphs(c, node.childrenList, elementMap, element)))
                    .textSizeRes(TextSizeTokens.textSizeNormal)
                    .build(), iconSize)
            }
            Block.ContentCase.IMAGE -> {
                val image = element.image
                // A missing or non-positive width or height falls back to a dp size, so the height
                // used below is never zero; for example, width 0 and height 300 gives a width of
                // dpToPx(13).
                val width: Int = if (image.width > 0) image.width else scope.context.androidContext.dpToPx(13f).toInt()
                val height: Int = if (image.height > 0) image.height else scope.context.androidContext.dpToPx(15f).toInt()
                val aspectRatio = width.toFloat() / height
                // The fitted rect sets only the displayed size; the aspect ratio and the size in
                // the request URL both use the unfitted width and height.
                val rect = Rect(0, 0, width, height).fitRectInBounds(style.imgMinSizePx.toInt(), style.imgMaxSizePx.toInt())
                val imageString = image.toImageString()
                "RichText".logDebug("buildComponent image:$imageString rect:$rect aspect:$aspectRatio ctx:${renderContext}")
                // URLs starting with http are rewritten through image_url_format with the source
                // width and height; any other value is passed unchanged, and buildImage treats a
                // scheme-less value as a file path.
                val url = if (image.url.startsWith("http"))
                    c.androidContext.getString(StringRes.image_url_format, image.url, width, height)
                else
                    image.url
                return buildImage(c, url, aspectRatio, element.key, multiline, rect.width(), rect.height())
            }
            Block.ContentCase.QUOTE -> {
                val builder = Column.create(c)
                // Each child keeps the incoming multiline value and stacks vertically, and
                // PinMessageFooter wraps the resulting column.
                node.childrenList.forEach {
                    builder.flexShrink(0f).child(buildComponent(scope, c, it, elementMap, multiline))
                }
                return PinMessageFooter(builder.build())
            }
            Block.ContentCase.COLUMNS -> {
                // Columns line up along the top of the row.
                val builder = Row.create(c).alignItems(YogaAlign.FLEX_START)
                // This shadows the parameter: a row with two or more children sets multiline for
                // all of them, so their images size by aspect ratio instead of fixed pixels, while
                // a single-child row passes false whatever it was given.
                val multiline = node.childrenList.size > 1
                node.childrenList.forEach { child ->
                    builder.child(buildComponent(scope, c, child, elementMap, multiline))
                }

                val component = builder.build()
                "RichText".logDebug("row child columns:${node.childrenList.size}")
                return component
            }
            Block.ContentCase.COLUMN -> {
                element.column

                val builder = Column.create(c)
                // A column passes down the multiline value it received, which, coming from a
                // COLUMNS row, reflects that row's child count.
                node.childrenList.forEach { child ->
                    builder.child(buildComponent(scope, c, child, elementMap, multiline))
                }
                return builder.build()
            }
            Block.ContentCase.STICKER -> {
                val sticker = element.sticker
                "RichText".logDebug("buildComponent sticker:${sticker.toVideoString()} ctx:${renderContext}")
                // A zero width or height gives a square aspect ratio instead of dividing by zero.
                val aspectRatio = if (sticker.width == 0 || sticker.height == 0) 1f else sticker.width.toFloat() / sticker.height
                // The sticker rect is scaled to stickerMaxSizePx wide; multiline then picks
                // between the aspect ratio and that fixed size, as it does for images.
                val rect = Rect(0, 0, sticker.width, sticker.height).scaleRectToWidth(style.stickerMaxSizePx.toInt())
                return buildImage(c, sticker.url, aspectRatio, element.key, multiline, rect.width(), rect.height())
            }
            Block.ContentCase.FILE -> {
                val file = element.file
                // A file renders as a row holding a type icon, then its name and formatted size,
                // each on one line with the middle ellipsized so both ends of the text stay
                // visible.
                val builder = Row.create(c)
                    .justifyContent(YogaJustify.FLEX_START)
                    .backgroundRes(DrawableRes.bg_file)
                    .paddingDip(YogaEdge.VERTICAL, 10f)
                    .paddingDip(YogaEdge.HORIZONTAL, 8f)
                // The icon is looked up by file extension in MediaFileUtils.ftIconMap, falling
                // back to the default file icon when the extension has no entry.
                val component = builder.child(Image.create(c)
                    .drawableRes(MediaFileUtils.ftIconMap[file.ext] ?: DrawableRes.ic_file_default)
                    .widthPx(c.androidContext.resources.getDimensionPixelSize(TextSizeTokens.file_icon_size))
                    .heightPx(c.androidContext.resources.getDimensionPixelSize(TextSizeTokens.file_icon_size))
                    .build())
                    .child(Column.create(c)
                        .child(Text.create(c)
                            .textSizeRes(TextSizeTokens.textSizeNormal)
                            .textColorRes(ColorRes.textPrimary)
                            .ellipsize(TextUtils.TruncateAt.MIDDLE)
                            .maxLines(1)
                            .text(file.name)
                            .build())
                        .child(Text.create(c)
                            .textSizeRes(TextSizeTokens.textSizeSmall)
                            .textColorRes(ColorRes.text_secondary)
                            .ellipsize(TextUtils.TruncateAt.MIDDLE)
                            .maxLines(1)
                            .text(formatFileSize(file.size))
                            .build())
                        .build())
                // Handlers are attached only in a clickable context; the long-click handler
                // vibrates and returns true even when linkListener is null, so the event is always
                // consumed.
                if (renderContext.clickable) {
                    component.clickHandler(EventHandler { _: ClickEvent ->
                            clickListener?.invoke(element.key)
                        })
                        .longClickHandler(EventHandler { _: LongClickEvent ->
                            VibratingClickableSpan.vibrate(c.androidContext)
                            linkListener?.onLinkClick(element.key)
                            true
                        })
                }
                return component.build()
            }
            Block.ContentCase.VOICE -> {
                // Voice blocks show a fixed italic label and leave hasUnsupportedContent
                // unchanged.
                return Text.create(c)
                    .text(scope.context.androidContext.getString(StringRes.voice_message))
                    .textStyle(Typeface.ITALIC)
                    .textColorRes(ColorRes.text_unsupported)
                    .textSizeRes(TextSizeTokens.textSizeNormal)
                    .build()
            }
            Block.ContentCase.VIDEO -> {
                val video = element.video
                // This local iconSize is the play icon's dimension and hides the measured field.
                val iconSize = c.androidContext.resources.getDimension(TextSizeTokens.video_play_icon_size)
                val iconPadding = iconSize / 2
                // flags is split into minutes and seconds: 125 gives 2 and 5, shown as 02 and 05
                // through padStart, and 3725 gives 62 and 05, since minutes are not capped at 59.
                val duration = video.flags / 60 // minute
                val second = video.flags % 60
                // Unlike images, videos take their aspect ratio from the fitted rect.
                val rect = Rect(0, 0, video.width, video.height).fitRectInBounds(style.videoMinSizePx.toInt(), style.videoMaxSizePx.toInt())
                // The play icon and the duration badge are absolutely positioned, so they overlay
                // the thumbnail without taking space in the row; the badge sits 8dp from the end
                // and bottom edges.
                return Row.create(c)
                    .alignItems(YogaAlign.FLEX_START)
                    .child(buildImage(c, video.options.url, rect.width().toFloat() / rect.height(), element.key, multiline, rect.width(), rect.height()))
                    .child(Image.create(c)
                        .drawableRes(DrawableRes2.ic_video_play)
                        .widthPx(iconSize.toInt())
                        .heightPx(iconSize.toInt())
                        .positionType(YogaPositionType.ABSOLUTE)
                        .alignSelf(YogaAlign.CENTER)
                        .marginPx(YogaEdge.LEFT, -iconPadding.toInt())
                        .marginPx(YogaEdge.TOP, -iconPadding.toInt())
                    )
                    .child(Row.create(c)
                        .alignItems(YogaAlign.CENTER)
                        .backgroundRes(DrawableRes.bg_video_duration)
                        .paddingDip(YogaEdge.HORIZONTAL, 4f)
                        .paddingDip(YogaEdge.VERTICAL, 1f)
                        .child(Image.create(c)
                            .drawableRes(DrawableRes2.ic_video)
                            .widthPx(c.androidContext.resources.getDimensionPixelSize(TextSizeTokens.video_icon_size))
                            .heightPx(c.androidContext.resources.getDimensionPixelSize(TextSizeTokens.video_icon_size)))
                        .child(Text.create(c)
                            .text(c.androidContext.getString(StringRes.video_duration_format, duration.toString().padStart(2, '0'), second.toString().padStart(2, '0')))
                            .textColorRes(android.R.color.white)
                            .textSizeRes(TextSizeTokens.textSizeSmall)
                            .marginDip(YogaEdge.START, 2f)
                            .build())
                        .positionType(YogaPositionType.ABSOLUTE)
                        .positionDip(YogaEdge.END, 8f)
                        .positionDip(YogaEdge.BOTTOM, 8f)
                    )
                    .build()
            }
            Block.ContentCase.EMOJI -> {
                val emoji = element.emoji
                // Keys missing from EmojiData's labels show the label in brackets instead of an
                // image.
                if (!EmojiData.getAllLabels().containsKey(emoji.key)) {
                    return Text.create(c)
                        .text("[${emoji.label}]")
                        .textStyle(Typeface.ITALIC)
                        .textColorRes(ColorRes.text_unsupported)
                        .textSizeRes(TextSizeTokens.textSizeNormal)
                        .build()
                }
                // Known emoji load from the app assets by key and are sized square at
                // emojiMaxSizePx; their clicks report node.id rather than element.key.
                val s = Uri.parse("asset:///emoji/${emoji.key}.png").toString()
                return buildImage(c, s, 1f, node.id, multiline, style.emojiMaxSizePx.toInt(), style.emojiMaxSizePx.toInt())
            }
            Block.ContentCase.CONTENT_NOT_SET -> {
                // Blocks with no content set mark the RichText as having unsupported content.
                hasUnsupportedContent = true
                return Text.create(c)
                    .textRes(StringRes.unsupported_content)
                    .textStyle(Typeface.ITALIC)
                    .textColorRes(ColorRes.text_unsupported)
                    .textSizeRes(TextSizeTokens.textSizeNormal)
                    .build()
            }
            else -> {
                // Any other content case shows the same placeholder but leaves
                // hasUnsupportedContent unchanged.
                return Text.create(c)
                    .textRes(StringRes.unsupported_content)
                    .textStyle(Typeface.ITALIC)
                    .textColorRes(ColorRes.text_unsupported)
                    .textSizeRes(TextSizeTokens.textSizeNormal)
                    .build()
            }
        }
    }

    /**
     * Builds a rounded Fresco image that autoplays animations. With multiline, the image takes the
     * given aspect ratio, fits inside its bounds and ignores width and height; without it, the
     * image is cropped to exactly width by height pixels. Click and long click report id only when
     * the render context is clickable.
     */
    fun buildImage(c: ComponentContext, url: String, aspectRatio: Float, id: String, multiline: Boolean, width: Int, height: Int) : Component  {
        var uri = Uri.parse(url)
        // 本地图片情况, 需要从文件地址创建
        if (uri.scheme.isNullOrBlank()) {
            // For example, a url of /data/x.png has no scheme and becomes a file URI.
            uri = Uri.fromFile(File(url))
        }
        val rounding = RoundingParams.fromCornersRadius(c.androidContext.dpToPx(4.0f))
        val builder = FrescoImage.create(c)
            .controller(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build())
            .roundingParams(rounding)
        if (multiline) {
            builder.aspectRatio(aspectRatio).actualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
        } else {
            builder.actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .widthPx(width)
                .heightPx(height)
        }
        // Margin, placeholder and background apply in both sizing modes; the background color
        // resource comes from the style.
        builder.marginDip(YogaEdge.ALL, 2f)
            .placeholderImage(AppCompatResources.getDrawable(c.androidContext, DrawableRes2.img_placeholder))
            .placeholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
            .backgroundColor(c.getColor(style.imgBackgroundColorRes))
        if (renderContext.clickable) {
            // As with file blocks, a long click vibrates and always returns true.
            builder.clickHandler(EventHandler { _: ClickEvent ->
                    clickListener?.invoke(id)
                })
                .longClickHandler(EventHandler { _: LongClickEvent ->
                    VibratingClickableSpan.vibrate(c.androidContext)
                    linkListener?.onLinkClick(id)
                    true
                })
        }
        return builder.build()
    }

    /**
     * Returns inline emoji for paragraph text: an unknown key gives a bracketed label, and a known
     * key gives a single dot character carrying an AsyncImageSpan for the asset image at 20dp
     * square with 4dp padding values.
     */
    fun buildEmoji(c: ComponentContext, emoji: EmojiContent): CharSequence {
        if (!EmojiData.getAllLabels().containsKey(emoji.key)) {
            return "[${emoji.label}]"
        }
        val spannable = SpannableStringBuilder("")
        val start = spannable.length
        // The span needs one character of text to attach to.
        spannable.append(".")
        val end = spannable.length
        val size = c.androidContext.dpToPx(20f).toInt()
        val padding = c.androidContext.dpToPx(4f).toInt()
        spannable.setSpan(
            AsyncImageSpan(
                c.androidContext,
                Uri.parse("asset:///emoji/${emoji.key}.png").toString(),
                AppCompatResources.getDrawable(c.androidContext, DrawableRes2.img_placeholder)!!,
                size, size, padding, padding
            ),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return SpannableString(spannable)
    }

    /**
     * Flattens a paragraph's child nodes, in order, into one SpannableStringBuilder: styled text
     * runs, mentions, links and emoji, with any other or missing child becoming italic unsupported
     * text. Inline code runs that carry any style are collected first and merged into shared
     * rounded background spans after the loop; parent is used only for logging.
     */
    fun buildParagraphs(c: ComponentContext,
                        paragraphs: List<Column2>,
                        elementMap: Map<String, Block>,
                        parent: Block)
            : SpannableStringBuilder {
        val spannable = SpannableStringBuilder("")
        // Keyed by each styled code run's start and end; mutableMapOf keeps insertion order, which
        // is text order, and the merge below relies on that.
        val backgroundRoundSpans =
            mutableMapOf<Pair<Int, Int>, RoundedBackgroundWithBorderSpan>()
        val colorPrimary = c.getColor(ColorRes.color_primary)
        val colorOnPrimary = c.getColor(ColorRes.color_on_primary)
        // Corner radius of the code backgrounds, in pixels.
        val rounding = c.androidContext.dpToPx(4f).toInt()
        paragraphs.forEach { paragraph ->
            val child = elementMap[paragraph.id]
            // A missing element gives a null case and falls to the else branch.
            when(child?.contentCase) {
                Block.ContentCase.TEXT -> {
                    val textContent = child.text
                    val start = spannable.length
                    spannable.append(child.text.text)
                    val end = spannable.length
                    // EXCLUSIVE_EXCLUSIVE keeps each span from growing over the text appended
                    // after it.
                    val spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    // Code runs get a rounded background span instead of the ordinary style spans.
                    if (textContent.code) {
                        // A styled code run is deferred so that neighbouring styled runs can share
                        // one background; its styles travel with it as an InnerTextStyle.
                        if (textContent.enabled || textContent.visible || textContent.locked || textContent.pinned || !textContent.settings.color.isBlank() || !textContent.settings.backgroundColor.isBlank()) {
                            backgroundRoundSpans[Pair(start, end)] =
                                RoundedBackgroundWithBorderSpan(
                                    colorPrimary,
                                    colorOnPrimary,
                                    rounding,
                                    mutableListOf<InnerTextStyle>().also { innerStyles ->
                                        val typefaceStyle = (if (textContent.locked) Typeface.ITALIC else 0) or
                                            (if (textContent.pinned) Typeface.BOLD else 0)
                                        // Unset colors fall back to textPrimary and
                                        // code_background; for example, a pinned code run with no
                                        // colors draws bold textPrimary text on code_background.
                                        val colorFg = if (!textContent.settings.color.isBlank())
                                            parseColor(textContent.settings.color)
                                        else c.getColor(ColorRes.textPrimary)
                                        val colorBg = if (!textContent.settings.backgroundColor.isBlank())
                                            parseColor(textContent.settings.backgroundColor)
                                        else c.getColor(ColorRes.code_background)
                                        // typefaceStyle ORs ITALIC for locked and BOLD for pinned,
                                        // so a run with both flags gets BOLD_ITALIC.
                                        innerStyles.add(InnerTextStyle(
                                            start,
                                            end,
                                            colorFg,
                                            colorBg,
                                            textContent.enabled,
                                            textContent.visible,
                                            typefaceStyle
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
                // Mentions, links and emoji use the same helpers as the block renderers, so the
                // same clickable rules apply to them.
                Block.ContentCase.MENTION -> appendMention(c, spannable, child)
                Block.ContentCase.LINK -> spannable.append(buildLinkText(c, child, paragraph, elementMap))
                Block.ContentCase.EMOJI -> spannable.append(buildEmoji(c, child.emoji))
                else -> {
                    val start = spannable.length
                    hasUnsupportedContent = true
                    spannable.append(c.getString(StringRes.unsupported_content))
                    val end = spannable.length
                    val textColor = c.getColor(ColorRes.text_unsupported)
                    spannable.setSpan(ForegroundColorSpan(textColor), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(StyleSpan(Typeface.ITALIC), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // child may be null here, so its case and key are logged as null.
                    val contentCase = child?.contentCase
                    val paragraphId = parent.key
                    val childId = child?.key
                    "RichText".logInfo("paragraph not supported ${contentCase} paragraphId:${paragraphId} childId:${childId} ctx:${renderContext}")
                }
            }
        }
        // Adjacent inline code runs are merged into one background span
        val backgroundSpans = mutableListOf<RoundedBackgroundWithBorderSpan>()
        // Walking in text order, a run joins the previous background when that span's last inner
        // style ends at or after the run's start. For example, styled code at 0..3 and 3..7 merges
        // into one span over 0..7 with two inner styles, while 0..3 and 5..8 stay separate because
        // 3 is less than 5.
        backgroundRoundSpans.entries.forEach { e ->
            if (backgroundSpans.isEmpty()) {
                backgroundSpans.add(e.value)
            } else {
                val lastSpan = backgroundSpans.last()
                val last = lastSpan.innerTextStyles.lastOrNull()
                if (last != null && last.end >= e.key.first) {
                    // Merging appends to the earlier span's inner style list, and the later span
                    // object is dropped.
                    lastSpan.innerTextStyles.addAll(e.value.innerTextStyles)
                } else {
                    backgroundSpans.add(e.value)
                }
            }
        }
        // Each merged span covers from its first inner style's start to its last one's end; a span
        // with no inner styles would be skipped, but every deferred span holds one.
        backgroundSpans.forEach { span ->
            val start = span.innerTextStyles.firstOrNull()?.start
            val end = span.innerTextStyles.lastOrNull()?.end
            if (start != null && end != null) {
                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    /**
     * Builds link text as an optional icon followed by a label. The label comes from the link
     * node's TEXT children, styled by appendTextRun; when there are none, it falls back to the
     * title and then the link's key. In a clickable context, a LinkSpan in the link color covers
     * only the label, not the icon.
     */
    fun buildLinkText(c: ComponentContext, block: Block, node: Column2, elementMap: Map<String, Block>) : CharSequence {
        val link = block.link
        val list = node.childrenList
        val spannable = SpannableStringBuilder("")
        // The icon takes one dot character carrying an AsyncImageSpan sized to iconSize, which is
        // 0 if render has not run yet.
        if (!link.icon.isNullOrBlank()) {
            val imgStart = spannable.length
            spannable.append(".")
            val imgEnd = spannable.length
            val rounding = c.androidContext.dpToPx(4f).toInt()
            spannable.setSpan(
                AsyncImageSpan(
                    c.androidContext,
                    link.icon,
                    AppCompatResources.getDrawable(c.androidContext, DrawableRes2.img_placeholder)!!,
                    iconSize.toInt(), iconSize.toInt(),
                    rounding, rounding),
                imgStart,
                imgEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Children missing from the map or of any other type are dropped; the !! holds because the
        // filter keeps only non-null TEXT blocks.
        val paragraphs = list.map { elementMap[it.id] }.filter { it?.contentCase == Block.ContentCase.TEXT }.map { it!!.text }
        // start is taken after the icon, so the click span skips it.
        val start = spannable.length
        if (paragraphs.isNotEmpty()) {
            paragraphs.forEach { textContent ->
                appendTextRun(spannable, textContent)
            }
        } else {
            // An empty title shows the raw link key.
            if (link.title.isNullOrEmpty()) {
                spannable.append(link.key)
            } else {
                spannable.append(link.title)
            }
        }
        return if (!renderContext.clickable) {
            SpannableString(spannable)
        } else {
            val end = spannable.length
            val spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            val textColor = c.getColor(ColorRes.linkText)
            // When clicked, LinkSpan reads the listeners from this RichText and reports block.key.
            spannable.setSpan(LinkSpan(textColor, block, this), start, end, spanFlags)
            SpannableString(spannable)
        }
    }

    /**
     * Appends "@" followed by the mention's value. In a clickable context, a mention of the
     * current contact gets a rounded background and a SelfMentionSpan; any other mention gets a
     * MentionSpan, plus a marker icon when contactSet is present and the type is not "all". The
     * icon is chosen by whether the contact is in that set, and outside a clickable context the
     * text has no spans.
     */
    fun appendMention(c: ComponentContext,
                      spannable: SpannableStringBuilder,
                      block: Block)
    {
        val mention = block.mention
        val eleId = block.key
        "RichText".logDebug("parseMention name:${mention.value} contactId:${mention.key} id:$eleId")
        val start = spannable.length
        spannable.append("@${mention.value}")
        val end = spannable.length
        val spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        if (renderContext.clickable) {
            val textColor = c.getColor(ColorRes.linkText)
            val colorPrimary = c.getColor(ColorRes.color_primary)
            val rounding = c.androidContext.dpToPx(14f).toInt()
            // Comparing the mention key with renderContext.currContactId picks the self style.
            if (mention.key == renderContext.currContactId) {
                spannable.setSpan(
                    RoundedBackgroundSpan(textColor, colorPrimary, rounding),
                    start, end, spanFlags)
                spannable.setSpan(SelfMentionSpan(colorPrimary, eleId, this), start, end, spanFlags)
            } else {
                spannable.setSpan(MentionSpan(textColor, eleId, this), start, end, spanFlags)
                // Contact ids are mapped from the set anew on every call.
                val recentContacts = renderContext.contactSet?.map { it.contactId }
                if (recentContacts != null && mention.type != "all") {
                    val iconRes = if (recentContacts.contains(mention.key)) DrawableRes.ic_mention_marked else DrawableRes.ic_mention_unmarked
                    spannable.setSpan(
                        IconSpan(textColor,
                            AppCompatResources.getDrawable(c.androidContext, iconRes),
                            c.androidContext.dpToPx(12f).toInt(),
                            c.androidContext.dpToPx(3f).toInt()
                        ),
                        start, end, spanFlags)
                }
            }
        }
    }

    /**
     * Appends one text run and applies the same flag-to-style mapping as the TEXT case, limited to
     * the appended range so earlier content keeps its own spans.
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
