/*
 * Enum of three nullability modes; the constants hold no extra data.
 */
package types.flexible;

public enum NullabilityMode {
    FORCE_FLEXIBILITY,
    NULLABLE,
    NOT_NULL;

    NullabilityMode() {
    }
}
