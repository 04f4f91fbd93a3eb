// Stand-in for Litho's Fresco image component (com.facebook.litho.fresco.FrescoImage): the Litho
// stand-in's renderer shows it as a real Fresco SimpleDraweeView with the given controller.
package com.facebook.litho.fresco

import android.graphics.drawable.Drawable
import android.view.View
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext

class FrescoImage private constructor() : Component() {
    var controller: DraweeController? = null
    var roundingParams: RoundingParams? = null
    var placeholder: Drawable? = null
    var scaleType: ScalingUtils.ScaleType? = null
    var placeholderScaleType: ScalingUtils.ScaleType? = null

    override fun createView(c: ComponentContext): View {
        val view = SimpleDraweeView(c.androidContext)
        roundingParams?.let { view.hierarchy.roundingParams = it }
        placeholder?.let { view.hierarchy.setPlaceholderImage(it, placeholderScaleType ?: ScalingUtils.ScaleType.CENTER_INSIDE) }
        scaleType?.let { view.hierarchy.actualImageScaleType = it }
        view.controller = controller
        return view
    }

    class Builder internal constructor(c: ComponentContext) : Component.Builder<Builder>(c) {
        override val component = FrescoImage()
        fun controller(controller: DraweeController?) = apply { component.controller = controller }
        fun roundingParams(params: RoundingParams?) = apply { component.roundingParams = params }
        fun placeholderImage(drawable: Drawable?) = apply { component.placeholder = drawable }
        fun actualImageScaleType(type: ScalingUtils.ScaleType) = apply { component.scaleType = type }
        fun placeholderImageScaleType(type: ScalingUtils.ScaleType) = apply { component.placeholderScaleType = type }
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder = Builder(c)
    }
}
