package app.reflect;

import app.callback.AsyncImageCallback;

public interface Property0 extends Accessible, AsyncImageCallback {
    /**
     * Narrows getAccessor to Getter0; get takes no receiver, unlike Property1.get.
     */
    Property0.Getter0 getAccessor();

    Object get();

    public interface Getter0 extends Accessible.Accessor, AsyncImageCallback {
    }
}
