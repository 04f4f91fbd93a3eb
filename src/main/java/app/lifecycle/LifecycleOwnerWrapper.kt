/*
 * Acts as a Lifecycle of its own that forwards to whichever LifecycleOwner is currently wrapped.
 * Observers are kept in a local set and mirrored onto the wrapped owner's lifecycle, so setOwner
 * can move them from the old owner to the new one. currentState comes from the wrapped owner when
 * there is one, otherwise from a stored state that starts RESUMED and takes the last owner's state
 * when it is detached. Members that read or change owner or observers are synchronized on this
 * instance.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.HashSet

// Wraps another LifecycleOwner. If no other LifecycleOwner is provided, this is RESUMED.
class LifecycleOwnerWrapper(owner: LifecycleOwner?) :
    Lifecycle(),
    LifecycleOwner {

    private var owner: LifecycleOwner?
    private val observers: MutableSet<LifecycleObserver> = HashSet()
    private var state_: State
    private val lifecycleSelf: Lifecycle = this

    init {
        state_ = State.RESUMED
        this.owner = owner
    }

    override val currentState: State
        @Synchronized get() {
        val e = owner
        return if (null != e) {
            val lifecycle = e.lifecycle
            if (null != lifecycle) {
                val state = lifecycle.currentState
                if (null != state) {
                    state
                } else {
                    state_
                }
            } else {
                state_
            }
        } else {
            state_
        }
    }

    @Synchronized
    fun getOwner(): LifecycleOwner? = owner

    @Synchronized
    fun setOwner(newOwner: LifecycleOwner?) {
        if (newOwner == this) {
            throw IllegalArgumentException("Cannot set a LifecycleOwnerWrapper as its own delegate")
        }

        // Reference comparison, so setting the same owner again moves no observers and leaves
        // state_ alone.
        if (newOwner !== owner) {
            val oldOwner = owner
            if (null != oldOwner) {
                for (p in observers) {
                    oldOwner.lifecycle.removeObserver(p)
                }
            }

            if (null != newOwner) {
                val lifecycle = newOwner.lifecycle
                if (null != lifecycle) {
                    for (p in observers) {
                        lifecycle.addObserver(p)
                    }
                }
            }

            // Keep the detached owner's last state
            if (null != owner && null == newOwner) {
                // This is read before owner is replaced. For example, if the owner is at STARTED,
                // then after setOwner(null) state_ holds STARTED.
                state_ = owner!!.lifecycle.currentState
            }

            owner = newOwner
        }
    }

    @Synchronized
    override fun addObserver(observer: LifecycleObserver) {
        observers.add(observer)
        val e = owner
        if (null != e) {
            val lifecycle = e.lifecycle
            if (null != lifecycle) {
                lifecycle.addObserver(observer)
            }
        }
    }

    @Synchronized
    override fun removeObserver(observer: LifecycleObserver) {
        val currentOwner = owner
        if (null != currentOwner) {
            val lifecycle = currentOwner.lifecycle
            if (null != lifecycle) {
                lifecycle.removeObserver(observer)
            }
        }
        observers.remove(observer)
    }

    /**
     * Returns this wrapper, so callers observe and query it rather than the wrapped owner's
     * lifecycle directly.
     */
    override val lifecycle: Lifecycle
        get() {
        return lifecycleSelf
    }
}
