/*
 * Mutable version holder; volatile gives visibility, not atomic increments.
 */
package app.theme.state;

/**
 * 出于多线程考虑 volatile
 */
public final class ThemeVersion {
    public volatile int value;
}
