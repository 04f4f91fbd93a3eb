/*
 * Holds fixed feature switches and a default string as static constants, exposed again through
 * getters on a shared singleton.
 */
package app.config2;

public final class FeatureFlags {
    public static final boolean legacyEnabled = false;
    public static final boolean modernEnabled = true;
    public static final String defaultText = "";

    /**
     * The getters only return the static constants, so this instance holds no state of its own.
     */
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    public final boolean isLegacyEnabled() {
        return legacyEnabled;
    }

    public final boolean isModernEnabled() {
        return modernEnabled;
    }

    public final String getDefaultText() {
        return defaultText;
    }
}
