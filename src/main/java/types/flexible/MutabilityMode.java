/*
 * Two-constant enum, READ_ONLY and MUTABLE, with no added state.
 */
package types.flexible;

public enum MutabilityMode {
    READ_ONLY,
    MUTABLE;

    MutabilityMode() {
    }
}
