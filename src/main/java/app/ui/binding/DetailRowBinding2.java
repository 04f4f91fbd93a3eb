/*
 * Binds the row layout inflated from LayoutRes.forwardRows: a LinearLayout root holding a
 * container with id IdRes.content and five text views. bind looks up the container and then the
 * five texts in order, stopping at the first missing one and throwing with its id. inflate creates
 * the layout, optionally attaches it, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class DetailRowBinding2 {

    public final LinearLayout rootView;

    /**
     * Found by IdRes.content among the root's children, so it is a different object from rootView.
     */
    public final LinearLayout rowContainer;

    public final TextView first;

    public final TextView fifth;

    public final TextView fourth;

    public final TextView second;

    public final TextView third;

    /**
     * The five text arguments map to first through fifth in order, matching the order of bind's
     * lookups.
     */
    public DetailRowBinding2(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = linearLayout;
        this.rowContainer = linearLayout2;
        this.first = textView;
        this.second = textView2;
        this.third = textView3;
        this.fourth = textView4;
        this.fifth = textView5;
    }

    public static DetailRowBinding2 bind(View view) {
        // i tracks the id of the current lookup so the exception names whichever view was absent;
        // if only the fourth text is missing, the message names IdRes.detailFourth.
        int i = IdRes.content;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = IdRes.detailFirst;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = IdRes.detailSecond;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = IdRes.detailThird;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = IdRes.detailFourth;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            i = IdRes.detailFifth;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView5 != null) {
                                // The root itself is cast to LinearLayout here, so a root of
                                // another type fails with a ClassCastException only after all
                                // children were found.
                                return new DetailRowBinding2((LinearLayout) view, linearLayout, textView, textView2, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DetailRowBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached, then added manually when z is true, so the parent still provides
        // layout parameters.
        View inflate = layoutInflater.inflate(LayoutRes.forwardRows, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
