package com.briravio.REDcity.redcity.chat.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import com.facebook.talsabex.TalsabexView

class LinearLayoutHasTalsabex : LinearLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    private val talsabexViews: MutableList<TalsabexView> = mutableListOf()

    fun addTalsabexView(talsabexView: TalsabexView) {
        talsabexViews.add(talsabexView)
    }

    /**
     * Moves this layout first, then calls offsetTopAndBottom(0) on each registered TalsabexView. A
     * zero offset does not shift them relative to this layout.
     */
    override fun offsetTopAndBottom(offset: Int) {
        Log.d("LinearLayoutHasTalsabex", "offsetTopAndBottom offset:$offset")
        super.offsetTopAndBottom(offset)
        talsabexViews.forEach {
            it.offsetTopAndBottom(0)
        }
    }
}
