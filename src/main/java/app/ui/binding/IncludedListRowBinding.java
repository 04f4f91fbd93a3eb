/*
 * Binds the included_list_row layout: a LinearLayout root with two TextViews and an included row
 * whose own views are bound by LabelRowBinding.bind. bind looks up first_text, label_text and
 * included_row in turn and passes the included view on, so the nested binding is built only after
 * both text views are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

public final class IncludedListRowBinding {
    public final TextView firstView;
    public final LabelRowBinding includedRow;
    public final LinearLayout rootView;
    public final TextView secondView;

    /**
     * label_text is stored as secondView, and the nested binding as includedRow.
     */
    public IncludedListRowBinding(LinearLayout linearLayout, TextView textView, TextView textView2, LabelRowBinding labelRowBinding) {
        this.rootView = linearLayout;
        this.firstView = textView;
        this.secondView = textView2;
        this.includedRow = labelRowBinding;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static IncludedListRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.included_list_row, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static IncludedListRowBinding bind(View view) {
        int i = R.id.first_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.first_text);
        if (textView != null) {
            i = R.id.label_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.label_text);
            if (textView2 != null) {
                i = R.id.included_row;
                // The included row is found as a plain View; any exception from
                // LabelRowBinding.bind is not caught here and propagates to the caller.
                View findChildViewById = ViewBindings.findChildViewById(view, R.id.included_row);
                if (findChildViewById != null) {
                    return new IncludedListRowBinding((LinearLayout) view, textView, textView2, LabelRowBinding.bind(findChildViewById));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
