/*
 * Holds typed references to the views of the form layout: a root LinearLayout and nine children,
 * among them a search EditText, a count TextView and a Lottie animation. inflate turns the layout
 * into views and hands the root to bind, which looks up each child by ID in a fixed order and
 * stops at the first one absent. Callers reach the views through the public final fields, which
 * are set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.R;

public final class FormBinding {
    public final TextView countView;
    public final View dividerView;
    public final View footerView;
    public final View headerView;
    public final LottieAnimationView animationView;
    public final LinearLayout leftLayout;
    public final RelativeLayout panelLayout;
    public final LinearLayout rootView;
    public final LinearLayout rightLayout;
    public final EditText searchEditText;

    /**
     * Takes the root first and then the children in the order bind finds them; each argument goes
     * straight into its field, so swapping two same-typed arguments, such as the three plain
     * Views, would mix up header, divider and footer without any error.
     */
    public FormBinding(LinearLayout linearLayout, View view, RelativeLayout relativeLayout, View view2, View view3, LinearLayout linearLayout2, LinearLayout linearLayout3, EditText editText, TextView textView, LottieAnimationView lottieAnimationView) {
        this.rootView = linearLayout;
        this.headerView = view;
        this.panelLayout = relativeLayout;
        this.dividerView = view2;
        this.footerView = view3;
        this.leftLayout = linearLayout2;
        this.rightLayout = linearLayout3;
        this.searchEditText = editText;
        this.countView = textView;
        this.animationView = lottieAnimationView;
    }

    public static FormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup as parent lets the inflater build layout params for it while
        // attachToRoot stays false; the view is added to viewGroup only when z is true, so with z
        // false the caller must attach the returned root itself.
        View inflate = layoutInflater.inflate(R.layout.form, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FormBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so when a lookup returns null the throw
        // below names that ID; if form_header and form_panel are found but form_divider is not,
        // for example, the message names form_divider.
        int i = R.id.form_header;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.form_header);
        if (findChildViewById != null) {
            i = R.id.form_panel;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.form_panel);
            if (relativeLayout != null) {
                i = R.id.form_divider;
                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.form_divider);
                if (findChildViewById2 != null) {
                    i = R.id.form_footer;
                    View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.form_footer);
                    if (findChildViewById3 != null) {
                        i = R.id.side_panel;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.side_panel);
                        if (linearLayout != null) {
                            i = R.id.form_options;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.form_options);
                            if (linearLayout2 != null) {
                                i = R.id.search_edit_text;
                                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.search_edit_text);
                                if (editText != null) {
                                    i = R.id.count_text;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.count_text);
                                    if (textView != null) {
                                        i = R.id.lottie_animation;
                                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie_animation);
                                        if (lottieAnimationView != null) {
                                            // Reached only when all nine lookups succeed; the root
                                            // is cast to LinearLayout here, so a root of another
                                            // type fails with ClassCastException rather than the
                                            // missing-view error.
                                            return new FormBinding((LinearLayout) view, findChildViewById, relativeLayout, findChildViewById2, findChildViewById3, linearLayout, linearLayout2, editText, textView, lottieAnimationView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
