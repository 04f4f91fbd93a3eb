/*
 * Builds a RenderTreeNode, passing renderUnitData through as its first argument together with the
 * unit, bounds, layout data and cached size.
 */
package app.layout

import android.graphics.Rect
import com.facebook.talsabex.F_2
import com.facebook.talsabex.K_2
import com.facebook.rendercore.RenderTreeNode

internal fun createNode(
    unit: K_2,
    bounds: Rect,
    layoutData: Rect?,
    cachedMeasuredSize: F_2? = null,
    renderUnitData: RenderTreeNode? = null,
): RenderTreeNode {
    // Flags come from renderUnitData.i() when renderUnitData is given, otherwise 0.
    val flags = if (renderUnitData != null) renderUnitData.i() else 0
    return RenderTreeNode(
        renderUnitData,
        unit,
        cachedMeasuredSize,
        bounds,
        layoutData,
        flags,
    )
}
