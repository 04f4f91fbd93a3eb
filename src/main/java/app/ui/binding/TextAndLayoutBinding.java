/*
 * Binds the text_and_layout layout: a LinearLayout root with a title TextView and a content
 * LinearLayout. inflate, with or without a parent, ends in bind, which finds layout_title and then
 * layout_content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

public final class TextAndLayoutBinding {
    public final LinearLayout contentLayout;
    public final LinearLayout rootView;
    public final TextView titleView;

    public TextAndLayoutBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.titleView = textView;
        this.contentLayout = linearLayout2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TextAndLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and z false, so the root is neither attached nor given parent
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    public static TextAndLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.text_and_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TextAndLayoutBinding bind(View view) {
        // A missing layout_title stops the chain before layout_content is searched, and i then
        // still names layout_title in the message.
        int i = R.id.layout_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.layout_title);
        if (textView != null) {
            i = R.id.layout_content;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_content);
            if (linearLayout != null) {
                // Both LinearLayout fields are set here: rootView from the cast root and
                // contentLayout from the lookup.
                return new TextAndLayoutBinding((LinearLayout) view, textView, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
