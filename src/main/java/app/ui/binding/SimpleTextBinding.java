/*
 * Binds a layout whose root is a single TextView. inflate creates it and optionally attaches it;
 * bind null-checks and casts the root, storing it in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import res.LayoutRes;

public final class SimpleTextBinding {
    public final TextView rootView;
    public final TextView text;

    public SimpleTextBinding(TextView rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    /**
     * Returns rootView, which bind sets to the same TextView as text.
     */
    public TextView getText() {
        return this.rootView;
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.simple_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // Any root other than a TextView fails this cast with ClassCastException.
            TextView textView = (TextView) rootView;
            return new SimpleTextBinding(textView, textView);
        }
    }
}
