/*
 * Wraps a FrameLayout root and its single SimpleDraweeView child with id IdRes.content. inflate
 * builds LayoutRes.draweeFrame, optionally attaches it, and calls bind, which throws if the child
 * is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import res.IdRes;
import res.LayoutRes;

public final class DraweeFrameBinding {

    public final FrameLayout rootView;

    public final SimpleDraweeView image;

    public DraweeFrameBinding(FrameLayout frameLayout, SimpleDraweeView simpleDraweeView) {
        this.rootView = frameLayout;
        this.image = simpleDraweeView;
    }

    public static DraweeFrameBinding bind(View view) {
        // The image is searched for among the root's descendants; if it is absent, the exception
        // message names IdRes.content.
        int i = IdRes.content;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, i);
        if (simpleDraweeView != null) {
            return new DraweeFrameBinding((FrameLayout) view, simpleDraweeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DraweeFrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached, then attached by hand only when z is true.
        View inflate = layoutInflater.inflate(LayoutRes.draweeFrame, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
