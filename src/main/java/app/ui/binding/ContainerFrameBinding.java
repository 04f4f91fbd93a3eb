/*
 * Wraps a layout whose root is a single FrameLayout and exposes it as both root and frame; inflate
 * creates the view and bind wraps it without any child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ContainerFrameBinding {
    public final FrameLayout root;
    public final FrameLayout frame;

    public ContainerFrameBinding(FrameLayout root, FrameLayout frame) {
        this.root = root;
        this.frame = frame;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ContainerFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(res.LayoutRes.containerFrame, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * The explicit null check is needed because casting null succeeds in Java, so without it bind
     * would return a binding with two null fields.
     */
    public static ContainerFrameBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is also the bound frame.
        FrameLayout frame = (FrameLayout) rootView;
        return new ContainerFrameBinding(frame, frame);
    }
}
