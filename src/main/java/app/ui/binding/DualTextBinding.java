/*
 * Wraps the dual_text layout, whose root is a single TextView, and exposes that one view through
 * both rootView and detailView; inflate creates the view and bind builds the wrapper around it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;

public final class DualTextBinding {
    public final TextView detailView;
    public final TextView rootView;

    public DualTextBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.detailView = textView2;
    }

    public TextView getRoot() {
        return this.rootView;
    }

    public static DualTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The layout is inflated unattached and is added to viewGroup only when z is true; a true
        // z with a null viewGroup fails on addView.
        View inflate = layoutInflater.inflate(R.layout.dual_text, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DualTextBinding bind(View view) {
        if (view != null) {
            // The root view is itself the text view.
            TextView textView = (TextView) view;
            return new DualTextBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
