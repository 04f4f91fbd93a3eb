/*
 * Shows pinned messages as a vertical list of PinMessageView children and reuses those children
 * across updates. setPinnedMessages rebinds the existing children, then adds new ones or removes
 * extras until the child count matches the list, and finally gives every child the current click
 * listener. An empty list removes all children and hides the layout. A listener set through the
 * property or setPinMessageItemClickListener reaches the children only on the next non-empty
 * setPinnedMessages call.
 */
package com.briravio.REDcity.redcity.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import kotlin.math.min
import app.chat.message.PinInfo
import app.richtext.PinMessageClickListener
import app.richtext.PinMessageView
import app.util.dpToPxSystemInt

class PinMessageListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    var onPinMessageItemClickListener: PinMessageClickListener? = null

    init {
        orientation = VERTICAL
        setPadding(8.dpToPxSystemInt(), 0, 8.dpToPxSystemInt(), 8.dpToPxSystemInt())
    }

    fun setPinnedMessages(pinnedMessages: List<PinInfo>) {
        if (pinnedMessages.isEmpty()) {
            removeAllViews()
            visibility = GONE
            return
        }
        visibility = VISIBLE

        val newCount = pinnedMessages.size
        val currentChildCount = childCount
        
        // 更新复用的View
        val reuseCount = min(newCount, currentChildCount)
        // Existing children are rebound in place. The cast assumes every child is a
        // PinMessageView, like the ones this method adds.
        for (index in 0 until reuseCount) {
            (getChildAt(index) as PinMessageView).bind2(pinnedMessages[index])
        }
        
        // 新增View
        if (newCount > currentChildCount) {
            for (index in currentChildCount until newCount) {
                val pinMessageView = PinMessageView(context)
                pinMessageView.bind2(pinnedMessages[index])
                // For example, with 1 existing child and 3 pins, the views at indices 1 and 2 get
                // a 4dp top margin, and index 0 keeps the default LinearLayout params.
                if (index >= 1) { // 第2条起显示间距，间距为4dp
                    val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.topMargin = 4.dpToPxSystemInt()
                    addView(pinMessageView, params)
                } else {
                    addView(pinMessageView)
                }
            }
        }
        // 移除多余的View
        else if (newCount < currentChildCount) {
            // Removes the trailing children from index newCount onward. For example, 5 children
            // and 2 pins removes 3 views, starting at index 2.
            removeViews(newCount, currentChildCount - newCount)
        }

        // This runs on every non-empty update, so a listener set since the last call also reaches
        // the reused views.
        for (index in 0 until childCount) {
            val pinMessageView = getChildAt(index) as PinMessageView
            pinMessageView.setOnPinMessageItemClickListener(onPinMessageItemClickListener)
        }
    }

    fun setPinMessageItemClickListener(listener: PinMessageClickListener) {
        this.onPinMessageItemClickListener = listener
    }
}
