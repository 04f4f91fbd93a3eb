/*
 * Enum with two constants, EXP and SWITCH, carrying no extra state.
 */
package app.nav;

public enum NavigationMode {
    EXP,
    SWITCH;

    NavigationMode() {
    }
}
