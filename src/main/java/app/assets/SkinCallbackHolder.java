/*
 * Keeps a single static two-argument function, public and assignable, that getCallback returns.
 */
package app.assets;

import kotlin.jvm.functions.Function2;

public final class SkinCallbackHolder {
    public static final SkinCallbackHolder instance = new SkinCallbackHolder();

    public static Function2 callback;

    public final Function2 getCallback() {
        return callback;
    }
}
