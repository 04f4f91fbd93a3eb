/*
 * Wraps the text_root layout, whose root is itself a TextView, and exposes that one view as both
 * rootView and textView; inflate creates it and bind builds the wrapper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;

public final class TextRootBinding {
    public final TextView rootView;
    public final TextView textView;

    public TextRootBinding(TextView textView2, TextView textView3) {
        this.rootView = textView2;
        this.textView = textView3;
    }

    public TextView getRoot() {
        return this.rootView;
    }

    public static TextRootBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.text_root, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TextRootBinding bind(View view) {
        if (view != null) {
            // A null view is rejected above; a non-null root that is not a TextView fails this
            // cast with ClassCastException.
            TextView textView = (TextView) view;
            return new TextRootBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
