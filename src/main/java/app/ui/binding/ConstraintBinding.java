/*
 * Typed holder for a ConstraintLayout root with two image views and a frame, listed in lookup
 * order. inflate builds the tree from the constraint layout resource, attaches it to parent only
 * on request, then calls bind. bind resolves image1, frame and image2, and either returns the
 * holder or throws, naming the first unresolved id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.IdRes;
import res.LayoutRes;

public final class ConstraintBinding {
    public final ConstraintLayout rootView;

    public final ImageView image1;

    public final FrameLayout frame;

    public final ImageView image2;

    public ConstraintBinding(
            ConstraintLayout rootView,
            ImageView image1,
            FrameLayout frame,
            ImageView image2) {
        this.rootView = rootView;
        this.image1 = image1;
        this.frame = frame;
        this.image2 = image2;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to ConstraintLayout after all lookups. A root of another type that still
     * holds all three children therefore fails with ClassCastException, not the missing-view
     * message.
     */
    public static ConstraintBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.constraint_image1;
            ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = IdRes.constraint_frame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = IdRes.constraint_image2;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            return new ConstraintBinding((ConstraintLayout) rootView, image1, frame, image2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ConstraintBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards keeps attachment under this method's
        // control. With attachToParent true, parent must not be null, or addView throws.
        View root = inflater.inflate(LayoutRes.constraint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
