/*
 * Forwards trace sections to android.os.Trace only while isTracing is true, and isTracing here
 * always returns false.
 */
package util.trace

import android.os.Trace

class SystemTracer : TraceCompat.Tracer {
    override fun beginSection(name: String) {
        if (isTracing) {
            Trace.beginSection(name)
        }
    }

    override fun endSection() {
        if (isTracing) {
            Trace.endSection()
        }
    }

    override val isTracing: Boolean
        get() = false
}
