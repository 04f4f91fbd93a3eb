/*
 * Draws a list bullet as a plain Android view. The builder from create stores the radius in dip,
 * the colour and the shape on a fresh component. createView converts the radius to pixels and
 * hands all three to a private view, which paints the shape centred in its own bounds.
 */
package app.bullet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext

enum class BulletShape { ROUND_FILL, ROUND_STROKE, RECT_FILL }

/** A list bullet: a filled or outlined circle of the given radius, or a filled square. */
class BulletComponent private constructor() : Component() {
    var radiusDip = 0f
    var color = 0
    var shape = BulletShape.ROUND_FILL

    /**
     * The radius is turned into pixels once, here. The view keeps only that float, so changing
     * radiusDip later does not resize a view already made.
     */
    override fun createView(c: ComponentContext): View = BulletView(c.androidContext, c.dipToPixels(radiusDip).toFloat(), color, shape)

    private class BulletView(context: Context, val radius: Float, color: Int, val shape: BulletShape) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            style = if (shape == BulletShape.ROUND_STROKE) Paint.Style.STROKE else Paint.Style.FILL
            strokeWidth = 1f
        }

        override fun onDraw(canvas: Canvas) {
            val cx = width / 2f
            val cy = height / 2f
            // RECT_FILL draws a square of side 2×radius, centred. The circle shapes subtract half
            // the 1px stroke width, so an outline stays inside the radius; for example, radius 4px
            // draws at 3.5px, fill or stroke.
            if (shape == BulletShape.RECT_FILL) canvas.drawRect(cx - radius, cy - radius, cx + radius, cy + radius, paint)
            else canvas.drawCircle(cx, cy, radius - paint.strokeWidth / 2, paint)
        }
    }

    class Builder internal constructor(c: ComponentContext) : Component.Builder<Builder>(c) {
        override val component = BulletComponent()
        fun radius(dip: Float) = apply { component.radiusDip = dip }
        fun color(color: Int) = apply { component.color = color }
        fun shape(shape: BulletShape) = apply { component.shape = shape }
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder = Builder(c)
    }
}
