/*
 * Binds the linear_text layout, a LinearLayout root with one TextView, through inflate and bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

public final class LinearTextBinding {
    public final LinearLayout rootView;
    public final TextView textView;

    public LinearTextBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LinearTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.linear_text, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LinearTextBinding bind(View view) {
        // With a single lookup, i never changes, so a missing single_text is the only case that
        // reaches the throw; the root is cast to LinearLayout only once the text view is found.
        int i = R.id.single_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.single_text);
        if (textView != null) {
            return new LinearTextBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
