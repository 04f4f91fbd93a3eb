package handler

/**
 * Handles the exception of a pool task.
 */
interface ExceptionHandler
