/*
 * Checks ContextHolder's listener contract. A listener added before setContext is called once when
 * the context arrives, and one added afterwards is called at once with the stored context. A
 * listener removed before setContext is never called.
 */
package context

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContextHolderTest {
    @Test
    fun listenersGetTheContextWhenItIsSetOrAtOnceWhenAddedLater() {
        val app = RuntimeEnvironment.getApplication()
        val holder = ContextHolder()
        val early = mutableListOf<Context>()
        val late = mutableListOf<Context>()
        val removed = mutableListOf<Context>()
        holder.addListener { early += it }
        val removedListener = androidx.activity.contextaware.OnContextAvailableListener { removed += it }
        holder.addListener(removedListener)
        holder.removeListener(removedListener)

        holder.setContext(app)
        holder.addListener { late += it }

        // Each list holding exactly one entry also shows that setContext and the later addListener
        // each delivered the context only once.
        assertEquals(listOf<Context>(app), early)
        assertEquals(listOf<Context>(app), late)
        assertEquals(emptyList<Context>(), removed)
    }
}
