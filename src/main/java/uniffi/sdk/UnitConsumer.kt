package uniffi.sdk

/**
 * Lifts the result of a future that yields no value.
 */
internal object UnitConsumer : (Unit) -> Unit {
    override fun invoke(param0: Unit) {
        invokeConsumeUnit(param0)
    }

    /**
     * Nothing to convert: the void future's completion already returned Unit.
     */
    internal fun invokeConsumeUnit(@Suppress("UNUSED_PARAMETER") param0: Unit) { }
}
