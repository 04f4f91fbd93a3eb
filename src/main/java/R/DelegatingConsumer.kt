/*
 * Forwards each accepted value to a replaceable delegate set through setListener, and throws
 * NullPointerException while none is set.
 */
package R

import app.function.ValueConsumer

class DelegatingConsumer : ValueConsumer {
    @JvmField
    var delegate: ValueConsumer? = null

    fun setListener(listener: ValueConsumer?) {
        delegate = listener
    }

    override fun accept(value: Any?) {
        if (delegate == null) throw NullPointerException("Listener is not set.")
        delegate!!.accept(value)
    }
}
