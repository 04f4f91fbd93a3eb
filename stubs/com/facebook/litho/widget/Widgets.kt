// Stand-in for Litho's widgets (com.facebook.litho.widget): each builds the matching Android view
// (TextView, ImageView, a coloured View, HorizontalScrollView) for the Litho stand-in's renderer.
package com.facebook.litho.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext

class Text private constructor() : Component() {
    var text: CharSequence? = null
    var textRes = 0
    var textSizePx: Float? = null
    var textSizeRes = 0
    var textSizeSp: Float? = null
    var textColor: Int? = null
    var textColorRes = 0
    var maxLines = Int.MAX_VALUE
    var ellipsize: TextUtils.TruncateAt? = null
    var textStyle: Int? = null

    override fun createView(c: ComponentContext): View {
        val view = SpanTextView(c.androidContext)
        // A non-zero textRes wins over text whatever the order of the builder calls. In Litho both
        // set the one text prop, so the later call wins.
        view.text = if (textRes != 0) c.getString(textRes) else text
        val res = c.androidContext.resources
        (textSizePx ?: textSizeRes.takeIf { it != 0 }?.let { res.getDimension(it) })
            ?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        // A textSizeSp, applied last, overrides textSizePx and textSizeRes, and textSizePx
        // overrides textSizeRes. In the same way, textColor below wins over textColorRes. In Litho
        // each of these pairs sets one prop, so the later call wins.
        textSizeSp?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        (textColor ?: textColorRes.takeIf { it != 0 }?.let { c.getColor(it) })?.let { view.setTextColor(it) }
        view.maxLines = maxLines
        view.ellipsize = ellipsize
        textStyle?.let { view.setTypeface(view.typeface, it) }
        return view
    }

    /** As Litho's Text: a touch is the text's own only on a ClickableSpan; elsewhere it goes on to what lies below. */
    private class SpanTextView(context: Context) : TextView(context) {
        private var pressed: ClickableSpan? = null

        override fun onTouchEvent(event: MotionEvent): Boolean {
            val span = spanAt(event)
            if (event.actionMasked == MotionEvent.ACTION_DOWN) pressed = span
            val held = pressed ?: return super.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP && span === held) held.onClick(this)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) pressed = null
            return true
        }

        private fun spanAt(event: MotionEvent): ClickableSpan? {
            val spanned = text as? Spanned ?: return null
            val layout = layout ?: return null
            val x = event.x - totalPaddingLeft + scrollX
            val line = layout.getLineForVertical((event.y - totalPaddingTop + scrollY).toInt())
            val (first, last) = layout.getLineStart(line) to layout.getLineEnd(line)
            // The span's stretch of this line, as far as it runs on it.
            return spanned.getSpans(first, last, ClickableSpan::class.java).firstOrNull { span ->
                val from = layout.getPrimaryHorizontal(maxOf(spanned.getSpanStart(span), first))
                val end = minOf(spanned.getSpanEnd(span), last)
                val to = if (end == last) layout.getLineRight(line) else layout.getPrimaryHorizontal(end)
                x in minOf(from, to)..maxOf(from, to)
            }
        }
    }

    class Builder internal constructor(c: ComponentContext) : Component.Builder<Builder>(c) {
        override val component = Text()
        fun text(text: CharSequence?) = apply { component.text = text }
        fun textRes(resId: Int) = apply { component.textRes = resId }
        fun textSizePx(px: Float) = apply { component.textSizePx = px }
        fun textSizeRes(resId: Int) = apply { component.textSizeRes = resId }
        fun textSizeSp(sp: Float) = apply { component.textSizeSp = sp }
        fun textColor(color: Int) = apply { component.textColor = color }
        fun textColorRes(resId: Int) = apply { component.textColorRes = resId }
        fun maxLines(lines: Int) = apply { component.maxLines = lines }
        fun ellipsize(where: TextUtils.TruncateAt?) = apply { component.ellipsize = where }
        fun textStyle(style: Int) = apply { component.textStyle = style }
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder = Builder(c)
    }
}

class Image private constructor() : Component() {
    var drawable: Drawable? = null
    var drawableRes = 0
    var scaleType: ImageView.ScaleType? = null

    override fun createView(c: ComponentContext): View {
        val view = ImageView(c.androidContext)
        // drawable wins over drawableRes whatever the call order. In Litho both set the one
        // drawable prop, so the later call wins.
        view.setImageDrawable(drawable ?: drawableRes.takeIf { it != 0 }?.let { AppCompatResources.getDrawable(c.androidContext, it) })
        scaleType?.let { view.scaleType = it }
        return view
    }

    class Builder internal constructor(c: ComponentContext) : Component.Builder<Builder>(c) {
        override val component = Image()
        fun drawable(drawable: Drawable?) = apply { component.drawable = drawable }
        fun drawableRes(resId: Int) = apply { component.drawableRes = resId }
        fun scaleType(type: ImageView.ScaleType) = apply { component.scaleType = type }
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder = Builder(c)
    }
}

class SolidColor private constructor() : Component() {
    var color = 0

    override fun createView(c: ComponentContext): View = View(c.androidContext).apply { setBackgroundColor(color) }

    class Builder internal constructor(c: ComponentContext) : Component.Builder<Builder>(c) {
        override val component = SolidColor()
        fun color(color: Int) = apply { component.color = color }
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder = Builder(c)
    }
}

class HorizontalScroll private constructor() : Component() {
    var content: Component? = null
    var scrollbarEnabled = true
    var fillViewport = false
    var initialScrollPosition = 0
    var onScrollChangeListener: View.OnScrollChangeListener? = null

    override fun createView(c: ComponentContext): View {
        val view = HorizontalScrollView(c.androidContext)
        view.isHorizontalScrollBarEnabled = scrollbarEnabled
        view.isFillViewport = fillViewport
        view.setOnScrollChangeListener(onScrollChangeListener)
        view.post { view.scrollTo(initialScrollPosition, 0) }
        content?.let { view.addView(it.toView(c)) }
        return view
    }

    class Builder internal constructor(c: ComponentContext) : Component.Builder<Builder>(c) {
        override val component = HorizontalScroll()
        fun contentProps(content: Component?) = apply { component.content = content }
        fun scrollbarEnabled(enabled: Boolean) = apply { component.scrollbarEnabled = enabled }
        fun fillViewport(fill: Boolean) = apply { component.fillViewport = fill }
        fun initialScrollPosition(x: Int) = apply { component.initialScrollPosition = x }
        fun onScrollChangeListener(listener: View.OnScrollChangeListener?) = apply { component.onScrollChangeListener = listener }
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder = Builder(c)
    }
}
