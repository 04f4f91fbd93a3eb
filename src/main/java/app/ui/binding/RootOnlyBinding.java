/*
 * Wraps the root_only layout, whose root is any View with no children looked up; inflate creates
 * the view and attaches it when z is true, and bind only checks that the view is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;

public final class RootOnlyBinding {
    public final View rootView;

    public RootOnlyBinding(View view) {
        this.rootView = view;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static RootOnlyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.root_only, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RootOnlyBinding bind(View view) {
        if (view != null) {
            // No cast is made, so any non-null View is accepted.
            return new RootOnlyBinding(view);
        }
        throw new NullPointerException("rootView");
    }
}
