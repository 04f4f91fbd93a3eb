package context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {
    private val listeners: MutableSet<ChatInputItemsPackAdapter> = CopyOnWriteArraySet()

    @Volatile
    private var context: Context? = null

    fun addListener(listener: ChatInputItemsPackAdapter) {
        // Read the volatile field once so the null check and the callback use the same context.
        val context = context
        if (context != null) {
            // A listener added after setContext still gets the current context right away.
            listener.onContext(context)
        }
        listeners.add(listener)
    }

    fun clearContext() {
        context = null
    }

    fun setContext(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContext(context)
        }
    }

    fun getContext(): Context? {
        return context
    }

    fun removeListener(listener: ChatInputItemsPackAdapter) {
        listeners.remove(listener)
    }
}
