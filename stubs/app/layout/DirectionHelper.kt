// Stand-in for the layout-direction helper of the renamed Litho ("talsabex") library, used by
// app/direction/LayoutDirection: reads the layout direction of the context's configuration.
package app.layout

import android.content.Context
import android.view.View

object DirectionHelper {
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
