/*
 * Binds the recycler_list layout: a LinearLayout root with a title TextView, a RecyclerView and a
 * cancel TextView. The one-argument inflate defers to the three-argument one with no parent, which
 * inflates, attaches when z is true, and hands the root to bind to collect the three children in
 * order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class RecyclerListBinding {
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;
    public final TextView titleView;
    public final TextView cancelView;

    /**
     * The cancel view arrives last but is assigned first; the order of assignments has no effect,
     * since each field is set once.
     */
    public RecyclerListBinding(LinearLayout linearLayout, TextView textView, RecyclerView recyclerView2, TextView cancelView) {
        this.rootView = linearLayout;
        this.cancelView = cancelView;
        this.titleView = textView;
        this.recyclerView = recyclerView2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RecyclerListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RecyclerListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.recycler_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RecyclerListBinding bind(View view) {
        // i tracks the current ID, so the throw names recycler_title, list_recycler or
        // recycler_cancel, whichever lookup first returns null.
        int i = R.id.recycler_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.recycler_title);
        if (textView != null) {
            i = R.id.list_recycler;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_recycler);
            if (recyclerView2 != null) {
                i = R.id.recycler_cancel;
                TextView cancelView = (TextView) ViewBindings.findChildViewById(view, R.id.recycler_cancel);
                // Returns as soon as the third child is found; any null falls through to the
                // throw.
                if (cancelView != null) return new RecyclerListBinding((LinearLayout) view, textView, recyclerView2, cancelView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
