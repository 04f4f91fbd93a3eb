/*
 * Binds a layout whose root is itself the TextView, exposing that one view both as rootView and as
 * text, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import res.LayoutRes;

public final class TextPairBinding {

    public final TextView rootView;

    public final TextView text;

    public TextPairBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.text = textView2;
    }

    public static TextPairBinding bind(View view) {
        // With no child views to find, the only check is that view is not null; a null view throws
        // with the message "rootView".
        if (view != null) {
            TextView textView = (TextView) view;
            return new TextPairBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    public static TextPairBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached and added manually when z is true, so the parent still supplies layout
        // parameters.
        View inflate = layoutInflater.inflate(LayoutRes.textPair, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public TextView getRoot() {
        return this.rootView;
    }
}
