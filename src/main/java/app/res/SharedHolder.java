/*
 * Holds one SharedHelper, created on the first getHelper call and returned again on later calls.
 */
package app.res;

import shared.SharedHelper;

public class SharedHolder {
    public SharedHelper helper;
    public static final SharedHolder INSTANCE = new SharedHolder();

    public SharedHelper getHelper() {
        if (helper == null) {
            helper = new SharedHelper();
        }

        return helper;
    }
}
