package app.naming

/**
 * A task that carries a name, which the pools use as the task name.
 */
interface NamedTask {
    val name: String
}
