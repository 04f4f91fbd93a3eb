package app.layout

import android.content.Context
import android.view.View

/** Layout direction of a context, for app.direction.LayoutDirection. */
object DirectionHelper {
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
