// Stand-in for Litho's component framework (com.facebook.litho). Litho lays out with the native Yoga
// engine; this stand-in is a renderer instead: each component turns into a plain Android view (rows and
// columns into LinearLayouts, Text into a TextView, ...) that LithoView shows.
package com.facebook.litho

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaGutter
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaPositionType
import com.facebook.yoga.YogaWrap

open class ComponentContext(val androidContext: Context) {
    fun getColor(resId: Int): Int = ContextCompat.getColor(androidContext, resId)
    fun getString(resId: Int): String = androidContext.getString(resId)
    fun dipToPixels(dip: Float): Int = (dip * androidContext.resources.displayMetrics.density + 0.5f).toInt()
}

class ClickEvent(@JvmField val view: View)

class LongClickEvent(@JvmField val view: View)

/** Calls back with each event of its kind. */
class EventHandler<E>(private val handler: (E) -> Any?) {
    /** The handler's answer; a long-click handler answers whether it took the press. */
    fun dispatchEvent(event: E): Any? = handler(event)
}

/** Layout values that every component carries: margins, padding, size, flex, background, clicks. */
class CommonProps {
    val margins = HashMap<YogaEdge, Float>()
    val paddings = HashMap<YogaEdge, Float>()
    val positions = HashMap<YogaEdge, Float>()
    var widthDip: Float? = null
    var heightDip: Float? = null
    var widthPercent: Float? = null
    var flexGrow = 0f
    var alignSelf: YogaAlign? = null
    var positionType: YogaPositionType? = null
    var backgroundRes: Int = 0
    var minWidthDip: Float? = null
    var heightPercent: Float? = null
    var aspectRatio: Float? = null
    var enabled = true
    var border: Border? = null
    var backgroundColor: Int? = null
    var background: Drawable? = null
    var clickHandler: EventHandler<ClickEvent>? = null
    var longClickHandler: EventHandler<LongClickEvent>? = null
}

abstract class Component {
    val props = CommonProps()

    /** Builds this component's own view, without the common props. */
    protected abstract fun createView(c: ComponentContext): View

    /** The view of this component, with padding, background and click handlers applied. */
    fun toView(c: ComponentContext): View {
        val view = createView(c)
        val p = props
        fun edge(map: Map<YogaEdge, Float>, vararg edges: YogaEdge) =
            edges.firstNotNullOfOrNull { map[it] }?.let { c.dipToPixels(it) }
        if (p.paddings.isNotEmpty()) {
            view.setPadding(
                edge(p.paddings, YogaEdge.LEFT, YogaEdge.START, YogaEdge.HORIZONTAL, YogaEdge.ALL) ?: view.paddingLeft,
                edge(p.paddings, YogaEdge.TOP, YogaEdge.VERTICAL, YogaEdge.ALL) ?: view.paddingTop,
                edge(p.paddings, YogaEdge.RIGHT, YogaEdge.END, YogaEdge.HORIZONTAL, YogaEdge.ALL) ?: view.paddingRight,
                edge(p.paddings, YogaEdge.BOTTOM, YogaEdge.VERTICAL, YogaEdge.ALL) ?: view.paddingBottom,
            )
        }
        when {
            p.background != null -> view.background = p.background
            p.backgroundColor != null -> view.setBackgroundColor(p.backgroundColor!!)
            p.backgroundRes != 0 -> view.setBackgroundResource(p.backgroundRes)
        }
        p.border?.let { b ->
            val color = (view.background as? android.graphics.drawable.ColorDrawable)?.color
            if (color != null) view.background = android.graphics.drawable.GradientDrawable().apply { setColor(color); cornerRadius = c.dipToPixels(b.radiusDip).toFloat() }
        }
        p.minWidthDip?.let { view.minimumWidth = c.dipToPixels(it) }
        view.isEnabled = p.enabled
        p.clickHandler?.let { h -> view.setOnClickListener { h.dispatchEvent(ClickEvent(it)) } }
        p.longClickHandler?.let { h -> view.setOnLongClickListener { h.dispatchEvent(LongClickEvent(it)) as? Boolean ?: true } }
        return view
    }

    /** Layout params for this component inside a LinearLayout of the given orientation. */
    internal fun layoutParams(c: ComponentContext, parentOrientation: Int): LinearLayout.LayoutParams {
        val p = props
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val lp = LinearLayout.LayoutParams(
            p.widthDip?.let { c.dipToPixels(it) } ?: if (parentOrientation == LinearLayout.VERTICAL && p.alignSelf == YogaAlign.STRETCH) ViewGroup.LayoutParams.MATCH_PARENT else wrap,
            p.heightDip?.let { c.dipToPixels(it) } ?: if (p.heightPercent != null) ViewGroup.LayoutParams.MATCH_PARENT else wrap,
        )
        // Any width percent becomes the full parent width here, unless flexGrow is set; Litho
        // sizes the component to that percentage of its parent.
        if (p.widthPercent != null && p.flexGrow == 0f) lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.aspectRatio?.let { r -> if (lp.width > 0 && lp.height == wrap) lp.height = (lp.width / r).toInt() else if (lp.height > 0 && lp.width == wrap) lp.width = (lp.height * r).toInt() }
        if (p.flexGrow > 0f) {
            lp.weight = p.flexGrow
            if (parentOrientation == LinearLayout.HORIZONTAL) lp.width = 0 else lp.height = 0
        }
        fun m(vararg edges: YogaEdge) = edges.firstNotNullOfOrNull { p.margins[it] }?.let { c.dipToPixels(it) } ?: 0
        lp.setMargins(
            m(YogaEdge.LEFT, YogaEdge.START, YogaEdge.HORIZONTAL, YogaEdge.ALL),
            m(YogaEdge.TOP, YogaEdge.VERTICAL, YogaEdge.ALL),
            m(YogaEdge.RIGHT, YogaEdge.END, YogaEdge.HORIZONTAL, YogaEdge.ALL),
            m(YogaEdge.BOTTOM, YogaEdge.VERTICAL, YogaEdge.ALL),
        )
        when (p.alignSelf) {
            YogaAlign.CENTER -> lp.gravity = Gravity.CENTER
            YogaAlign.FLEX_END -> lp.gravity = if (parentOrientation == LinearLayout.VERTICAL) Gravity.END else Gravity.BOTTOM
            else -> {}
        }
        return lp
    }

    @Suppress("UNCHECKED_CAST")
    abstract class Builder<T : Builder<T>>(val context: ComponentContext) {
        protected abstract val component: Component
        private val p get() = component.props

        fun marginDip(edge: YogaEdge, dip: Float): T = apply { p.margins[edge] = dip } as T
        fun marginPx(edge: YogaEdge, px: Int): T = apply { p.margins[edge] = px / context.androidContext.resources.displayMetrics.density } as T
        fun paddingDip(edge: YogaEdge, dip: Float): T = apply { p.paddings[edge] = dip } as T
        fun paddingPx(edge: YogaEdge, px: Int): T = apply { p.paddings[edge] = px / context.androidContext.resources.displayMetrics.density } as T
        /**
         * Positions and the position type are stored but never read by toView or layoutParams, so,
         * unlike Litho, absolute positioning and edge offsets have no effect here.
         */
        fun positionDip(edge: YogaEdge, dip: Float): T = apply { p.positions[edge] = dip } as T
        fun widthDip(dip: Float): T = apply { p.widthDip = dip } as T
        fun widthPx(px: Int): T = apply { p.widthDip = px / context.androidContext.resources.displayMetrics.density } as T
        fun heightPx(px: Int): T = apply { p.heightDip = px / context.androidContext.resources.displayMetrics.density } as T
        fun heightDip(dip: Float): T = apply { p.heightDip = dip } as T
        fun widthPercent(percent: Float): T = apply { p.widthPercent = percent } as T
        /**
         * Ignored in this stub, which returns the builder unchanged; in Litho a maximum width
         * percentage caps the component's width.
         */
        fun maxWidthPercent(percent: Float): T = this as T
        /**
         * Here the percent value itself is not used: without a fixed height the view just gets
         * MATCH_PARENT, while Litho gives it that fraction of the parent's height.
         */
        fun heightPercent(percent: Float): T = apply { p.heightPercent = percent } as T
        fun minWidthDip(dip: Float): T = apply { p.minWidthDip = dip } as T
        fun aspectRatio(ratio: Float): T = apply { p.aspectRatio = ratio } as T
        fun enabled(enabled: Boolean): T = apply { p.enabled = enabled } as T
        fun border(border: Border?): T = apply { p.border = border } as T
        fun flexGrow(grow: Float): T = apply { p.flexGrow = grow } as T
        /**
         * Ignored here; Yoga shrinks a component by this factor when its siblings overflow, but
         * this stub never shrinks one.
         */
        fun flexShrink(shrink: Float): T = this as T
        fun alignSelf(align: YogaAlign): T = apply { p.alignSelf = align } as T
        fun positionType(type: YogaPositionType): T = apply { p.positionType = type } as T
        fun backgroundRes(resId: Int): T = apply { p.backgroundRes = resId } as T
        fun backgroundColor(color: Int): T = apply { p.backgroundColor = color } as T
        fun background(drawable: Drawable?): T = apply { p.background = drawable } as T
        fun clickHandler(handler: EventHandler<ClickEvent>?): T = apply { p.clickHandler = handler } as T
        fun longClickHandler(handler: EventHandler<LongClickEvent>?): T = apply { p.longClickHandler = handler } as T
        fun build(): Component = component
    }

    @Suppress("UNCHECKED_CAST")
    abstract class ContainerBuilder<T : ContainerBuilder<T>>(context: ComponentContext) : Builder<T>(context) {
        abstract override val component: Container

        fun child(child: Component?): T = apply { child?.let { component.children.add(it) } } as T
        fun child(child: Builder<*>?): T = child(child?.build())
        fun alignItems(align: YogaAlign): T = apply { component.alignItems = align } as T
        fun justifyContent(justify: YogaJustify): T = apply { component.justify = justify } as T
        /**
         * Stored but never applied: a LinearLayout keeps all children on one line, whereas Yoga's
         * wrap moves overflowing children to a new line.
         */
        fun wrap(wrap: YogaWrap): T = apply { component.wrap = wrap } as T
        /**
         * The gutter argument is ignored. One gap is added before each child after the first along
         * the container's own axis, whereas Litho keeps row and column gaps apart.
         */
        fun gap(gutter: YogaGutter, dip: Float): T = apply { component.gapDip = dip } as T
    }
}

/** Rows and columns: a LinearLayout of the children's views, with gaps between them. */
abstract class Container(private val orientation: Int) : Component() {
    val children = mutableListOf<Component>()
    var alignItems: YogaAlign? = null
    var justify: YogaJustify? = null
    var wrap: YogaWrap? = null
    var gapDip = 0f

    override fun createView(c: ComponentContext): View {
        val layout = LinearLayout(c.androidContext)
        layout.orientation = orientation
        val vertical = orientation == LinearLayout.VERTICAL
        val cross = when (alignItems) {
            YogaAlign.CENTER -> if (vertical) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
            YogaAlign.FLEX_END -> if (vertical) Gravity.END else Gravity.BOTTOM
            else -> 0
        }
        val main = when (justify) {
            YogaJustify.CENTER -> if (vertical) Gravity.CENTER_VERTICAL else Gravity.CENTER_HORIZONTAL
            YogaJustify.FLEX_END -> if (vertical) Gravity.BOTTOM else Gravity.END
            else -> 0
        }
        if (cross or main != 0) layout.gravity = cross or main
        children.forEachIndexed { i, child ->
            val lp = child.layoutParams(c, orientation)
            if (i > 0 && gapDip > 0f) {
                if (vertical) lp.topMargin += c.dipToPixels(gapDip) else lp.leftMargin += c.dipToPixels(gapDip)
            }
            // Yoga stretches children across the cross axis unless told otherwise.
            if ((alignItems == null || alignItems == YogaAlign.STRETCH) && child.props.alignSelf == null) {
                if (vertical && child.props.widthDip == null) lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                if (!vertical && child.props.heightDip == null) lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            layout.addView(child.toView(c), lp)
        }
        return layout
    }
}

class Column private constructor() : Container(LinearLayout.VERTICAL) {
    class Builder internal constructor(c: ComponentContext) : Component.ContainerBuilder<Builder>(c) {
        override val component = Column()
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder = Builder(c)
    }
}

class Row private constructor() : Container(LinearLayout.HORIZONTAL) {
    class Builder internal constructor(c: ComponentContext) : Component.ContainerBuilder<Builder>(c) {
        override val component = Row()
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder = Builder(c)
    }
}

/** A value kept between renders of one component; update() renders the component again. */
class State<T>(initial: T, private val onUpdate: () -> Unit) {
    var value: T = initial
        private set

    fun update(newValue: T) {
        if (newValue != value) {
            value = newValue
            onUpdate()
        }
    }
}

class ComponentScope(val context: ComponentContext, private val owner: KComponent) {
    val androidContext: Context get() = context.androidContext
    private var hookIndex = 0

    @Suppress("UNCHECKED_CAST")
    internal fun <T> nextState(initializer: () -> T): State<T> {
        val index = hookIndex++
        return owner.states.getOrPut(index) { State(initializer()) { owner.rerender() } } as State<T>
    }
}

/** A value kept for this place in render between renders of the component. */
fun <T> ComponentScope.useState(initializer: () -> T): State<T> = nextState(initializer)

/** A component written as a render function; its view is the view of what render returns. */
abstract class KComponent : Component() {
    internal val states = HashMap<Int, State<*>>()
    private var host: ((KComponent) -> Unit)? = null

    abstract fun ComponentScope.render(): Component?

    override fun createView(c: ComponentContext): View {
        rendering = true
        val rendered = try { ComponentScope(c, this).render() } finally { rendering = false }
        return rendered?.toView(c)?.also { view ->
            if (rendered.props.widthDip != null || rendered.props.heightDip != null || rendered.props.margins.isNotEmpty()) {
                val wrapper = FrameLayout(c.androidContext)
                wrapper.addView(view, rendered.layoutParams(c, LinearLayout.VERTICAL))
                return wrapper
            }
        } ?: View(c.androidContext)
    }

    internal fun attach(onRerender: (KComponent) -> Unit) {
        host = onRerender
    }

    internal var rendering = false

    internal fun rerender() {
        // An update made while render runs is already part of what that render shows.
        if (!rendering) host?.invoke(this)
    }
}

/** Shows one component: setComponent replaces what is shown with the component's view. */
open class LithoView @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null) : FrameLayout(context, attrs) {

    val componentContext = ComponentContext(context)
    var component: Component? = null
        private set

    fun setComponent(component: Component?) {
        this.component = component
        (component as? KComponent)?.attach { if (this.component === it) setComponent(it) }
        removeAllViews()
        if (component != null) {
            addView(component.toView(componentContext), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}

/** Rounds the corners of a component's solid background. */
class Border private constructor(val radiusDip: Float) {
    /**
     * Only a corner radius is kept, whereas Litho's Border also carries edge widths and colors.
     * Here the radius only rounds a solid color background, as toView applies it.
     */
    class Builder internal constructor() {
        private var radius = 0f
        fun radiusDip(dip: Float) = apply { radius = dip }
        fun build() = Border(radius)
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder = Builder()
    }
}
