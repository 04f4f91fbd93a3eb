/*
 * Wraps an existing view as a FrameLayout root with no child lookups; there is no inflate, so
 * callers supply the view to bind, which rejects null with NullPointerException and casts anything
 * else.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameRootBinding {
    public final FrameLayout rootView;

    public FrameRootBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    public static FrameRootBinding bind(View view) {
        if (view != null) {
            return new FrameRootBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
