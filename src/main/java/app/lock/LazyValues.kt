package app.lock

/**
 * A value computed once, on first use; invoke reads it and never gives null.
 */
fun interface FirstCallable {
    operator fun invoke(): Any
}

/**
 * A value computed once, on first use; invoke reads it and may give null.
 */
fun interface SecondCallable {
    operator fun invoke(): Any?
}
