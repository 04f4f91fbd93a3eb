package app.message.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import app.proto.MessageProto

/**
 * Draws the emoji's picture (assets emoji/<key>.png) in place of its "[label]" text, [size] pixels
 * square with [padding] on each side; without the picture the place stays empty.
 */
class EmojiSpan(context: Context, val message: MessageProto.Emoji, private val size: Int, private val padding: Int) :
    ReplacementSpan(), MessageSpan {

    private val drawable: Drawable? = runCatching {
        context.assets.open("emoji/${message.key}.png").use { Drawable.createFromStream(it, message.key) }
    }.getOrNull()?.apply { setBounds(0, 0, size, size) }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        size + 2 * padding

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable ?: return
        canvas.save()
        canvas.translate(x + padding, (bottom - size).toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
