package app.extra

/**
 * Extra data a caller attaches to a pool task.
 */
interface TaskExtra
