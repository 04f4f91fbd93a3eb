/*
 * Wraps a layout whose root is one FrameLayout and exposes it as both root and frame; inflate
 * builds it and bind wraps it with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class WrapperFrameBinding {
    public final FrameLayout root;
    public final FrameLayout frame;

    public WrapperFrameBinding(FrameLayout root, FrameLayout frame) {
        this.root = root;
        this.frame = frame;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static WrapperFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(res.LayoutRes.wrapperFrame, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * The null check matters because a cast of null succeeds in Java, so without it bind would
     * return a binding whose two fields are null.
     */
    public static WrapperFrameBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is also the bound frame.
        FrameLayout frame = (FrameLayout) rootView;
        return new WrapperFrameBinding(frame, frame);
    }
}
