/*
 * Holds one Context and notifies registered OnContextAvailableListener instances. setContext
 * stores the value and calls every listener already registered. addListener calls the new listener
 * at once if a context is set, then keeps it. clearContext drops only the value, not the
 * listeners.
 */
package context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {
    private val listeners: MutableSet<OnContextAvailableListener> = CopyOnWriteArraySet()

    @Volatile
    private var context: Context? = null

    fun addListener(listener: OnContextAvailableListener) {
        // Reads the volatile field once, so the null check and the callback use the same value.
        val context = context
        if (context != null) {
            listener.onContextAvailable(context)
        }
        listeners.add(listener)
    }

    fun clearContext() {
        context = null
    }

    fun setContext(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContextAvailable(context)
        }
    }

    fun getContext(): Context? {
        return context
    }

    fun removeListener(listener: OnContextAvailableListener) {
        listeners.remove(listener)
    }
}
