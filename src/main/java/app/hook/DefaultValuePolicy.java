/*
 * Two policies: leave values untouched, or always return a default value.
 */
package app.hook;

public enum DefaultValuePolicy {
    NONE,
    ALWAYS_RETURN_DEFAULT_VALUE
}
