/*
 * Routes static trace calls to a shared Tracer, creating a SystemTracer on first use when none has
 * been assigned.
 */
package util.trace

object TraceCompat {

    @JvmField
    var tracer: TraceCompat.Tracer? = null

    val noOp: TraceCompat.TracerBase = TraceCompat.NoOpTracer()

    interface TracerBase

    interface Tracer {
        fun beginSection(name: String)

        fun endSection()

        val isTracing: Boolean
    }

    /**
     * NoOpTracer implements only TracerBase, not Tracer, so noOp cannot be placed in the tracer
     * field.
     */
    class NoOpTracer : TraceCompat.TracerBase

    @JvmStatic
    fun beginSection(name: String) {
        getTracer().beginSection(name)
    }

    @JvmStatic
    val isTracing2: Boolean
        get() = getTracer().isTracing

    @JvmStatic
    fun endSection() {
        getTracer().endSection()
    }

    fun getTracer(): TraceCompat.Tracer {
        var result: TraceCompat.Tracer? = tracer
        if (result == null) {
            // The new SystemTracer is stored in tracer, so later calls reuse it instead of
            // creating another.
            synchronized(TraceCompat::class.java) {
                result = SystemTracer()
                tracer = result
            }
        }
        return result!!
    }
}
