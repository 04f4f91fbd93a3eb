/*
 * Wraps a layout whose root is itself a FrameLayout and exposes it twice: rootView and rootFrame
 * refer to the same object, since no child lookup takes place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import res.LayoutRes;

public final class FrameRootBinding2 {
    public final FrameLayout rootView;

    public final FrameLayout rootFrame;

    public FrameRootBinding2(FrameLayout rootView, FrameLayout rootFrame) {
        this.rootView = rootView;
        this.rootFrame = rootFrame;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameRootBinding2 bind(View rootView) {
        // With no child lookup there is no resource name to report, so a null root is rejected
        // directly with the parameter name as the message. A root that is not a frame fails at the
        // cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout rootFrame = (FrameLayout) rootView;

        return new FrameRootBinding2((FrameLayout) rootView, rootFrame);
    }

    public static FrameRootBinding2 inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.frame_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
