/*
 * LinearLayout that keeps the LithoViews registered through addLithoView. Each time the layout is
 * offset vertically, it applies its own offset first and then calls offsetTopAndBottom with zero
 * on every registered LithoView.
 */
package com.briravio.REDcity.redcity.chat.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import com.facebook.litho.LithoView

class LinearLayoutHasLitho : LinearLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    private val lithoViews: MutableList<LithoView> = mutableListOf()

    fun addLithoView(lithoView: LithoView) {
        lithoViews.add(lithoView)
    }

    override fun offsetTopAndBottom(offset: Int) {
        Log.d("LinearLayoutHasLitho", "offsetTopAndBottom offset:$offset")
        super.offsetTopAndBottom(offset)
        lithoViews.forEach {
            it.offsetTopAndBottom(0)
        }
    }
}
