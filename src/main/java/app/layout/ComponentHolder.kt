/*
 * Keeps a context and an optional layout listener alongside mutable delegate, children and flag
 * fields; outside code can only clear the listener, not replace it.
 */
package app.layout

import app.delegate.LayoutDelegate
import com.facebook.talsabex.g_2

open class ComponentHolder(
    override val context: g_2,
    listener: LayoutListener?
) : ComponentContainer {

    var listener: LayoutListener? = listener
        private set

    var delegate: LayoutDelegate? = null
    var children: List<*>? = null

    var flags: Int = 0

    fun clearListener() {
        listener = null
    }
}
