/*
 * Gives each RecyclerView child spacingPx of left inset unless its adapter position is 0, so gaps
 * appear only between items.
 */
package chat.input.items

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 间距装饰器
 * 除第一个 item 外，给每个 item 左侧留出间距
 */
class SpacingItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view with no adapter position gets -1, which is not 0, so it still gets the inset.
        val position = parent.getChildAdapterPosition(view)
        if (position != 0) {
            outRect.left = spacingPx
        }
    }
}
