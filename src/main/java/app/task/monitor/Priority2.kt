package app.task.monitor

/**
 * Priority of a pool task; a higher ordinal runs first.
 */
enum class Priority2 {
    LOW, NORMAL, HIGH, IMMEDIATE
}
