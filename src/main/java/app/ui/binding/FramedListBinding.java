/*
 * Binds the framed_list layout: a FrameLayout root holding a label TextView, left and right
 * LinearLayouts, and left and right TextViews. inflate builds the views and passes the root to
 * bind, which finds the five children by ID in order and fails on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

public final class FramedListBinding {
    public final TextView firstTextView;
    public final LinearLayout leftLayout;
    public final FrameLayout rootView;
    public final TextView secondTextView;
    public final LinearLayout rightLayout;
    public final TextView titleView;

    /**
     * label_text lands in titleView, and left_text and right_text in firstTextView and
     * secondTextView, so the field names follow this argument order rather than the resource IDs.
     */
    public FramedListBinding(FrameLayout frameLayout, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2, TextView textView3) {
        this.rootView = frameLayout;
        this.titleView = textView;
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
        this.firstTextView = textView2;
        this.secondTextView = textView3;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FramedListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.framed_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FramedListBinding bind(View view) {
        // i is reassigned before every lookup; if right_layout is missing, for example, the chain
        // stops there, and the message names right_layout.
        int i = R.id.label_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.label_text);
        if (textView != null) {
            i = R.id.left_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.left_layout);
            if (linearLayout != null) {
                i = R.id.right_layout;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.right_layout);
                if (linearLayout2 != null) {
                    i = R.id.left_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.left_text);
                    if (textView2 != null) {
                        i = R.id.right_text;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.right_text);
                        if (textView3 != null) {
                            // The root is cast to FrameLayout only after all five children are
                            // found.
                            return new FramedListBinding((FrameLayout) view, textView, linearLayout, linearLayout2, textView2, textView3);
                        }
                    }
                }
            }
        }
        // A missing child surfaces as a NullPointerException, never as a null field, so every
        // field of a returned binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
