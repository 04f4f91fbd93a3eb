/*
 * Enum of three flexibility bounds; constants carry no fields or behavior.
 */
package types.flexible;

public enum FlexibilityBound {
    FLEXIBLE_LOWER,
    FLEXIBLE_UPPER,
    INFLEXIBLE;

    FlexibilityBound() {
    }
}
