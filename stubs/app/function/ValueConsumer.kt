// Stand-in for the consumer interface of the obfuscated library fragment R/DelegatingConsumer:
// the one member it calls.
package app.function

fun interface ValueConsumer {
    fun accept(value: Any?)
}
