/*
 * Checks that LifecycleOwnerWrapper mirrors the lifecycle of whichever owner it wraps and keeps
 * its observers across owner changes. Observers added to the wrapper receive the current owner's
 * events. When a new owner is set, they are brought up to that owner's state, so onStart fires a
 * second time.
 */
package app.lifecycle

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifecycleOwnerWrapperTest {
    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, so the test can set states directly.
         */
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun followsTheWrappedOwnerAndMovesObserversToTheNextOne() {
        val wrapper = LifecycleOwnerWrapper(null)
        // Without an owner the wrapper reports RESUMED.
        assertEquals(Lifecycle.State.RESUMED, wrapper.lifecycle.currentState)

        val events = mutableListOf<String>()
        wrapper.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) { events += "start" }
        })
        val first = Owner().apply { registry.currentState = Lifecycle.State.CREATED }
        wrapper.setOwner(first)
        assertEquals(Lifecycle.State.CREATED, wrapper.currentState)
        first.registry.currentState = Lifecycle.State.STARTED
        assertEquals(listOf("start"), events)

        wrapper.setOwner(null)
        // Clearing the owner keeps the last state seen instead of resetting it.
        assertEquals(Lifecycle.State.STARTED, wrapper.currentState)
        val second = Owner().apply { registry.currentState = Lifecycle.State.STARTED }
        wrapper.setOwner(second)
        assertEquals(listOf("start", "start"), events)
    }
}
