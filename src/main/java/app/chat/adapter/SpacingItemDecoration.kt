/*
 * Adds a top gap above the adapter's first item and a bottom gap below every item. Views tagged
 * with the noSpacingTag string get no offsets at all.
 */
package app.chat.adapter

import app.res.StringRes
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val top: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Compares the tag as text, so a missing or non-String tag never skips spacing.
        if (view.tag is String && TextUtils.equals(view.tag as String, view.context.getText(StringRes.noSpacingTag)
            )
        ) {
            return
        }
        // Top spacing applies only when parent.getChildAdapterPosition(view) returns 0. Bottom spacing applies to every
        // other view.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = top
        }
        outRect.bottom = bottom
    }
}
