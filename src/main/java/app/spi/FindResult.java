/*
 * Lists the five outcomes a service lookup can report, one of them being that the default service
 * was found.
 */
package app.spi;

public enum FindResult {
    NOT_FOUND_SERVICE,
    FOUND_DEFAULT_SERVICE,
    FOUND_IN_NOT_LOADED_PLUGIN,
    UNKNOWN_ERROR,
    CREATE_SERVICE_MANAGER_FAILED
}
