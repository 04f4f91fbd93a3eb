/*
 * Binds an already inflated section view, a LinearLayout root, to eight fields; there is no
 * inflate, so callers pass the view to bind. bind finds six children by ID in a fixed order,
 * throws with the name of the first one absent, and stores the root twice, as rootView and
 * bodyLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

public final class SectionBinding {
    public final LinearLayout bodyLayout;
    public final View asrStatusIcon;
    public final LinearLayout asrStatus;
    public final TextView asrStatusText;
    public final LinearLayout rootView;
    public final View loading;
    public final TextView emptyHint;
    public final TextView asrText;

    /**
     * Through bind, section_title becomes asrText, section_subtitle becomes emptyHint,
     * section_footer becomes asrStatus, section_footer_text becomes asrStatusText, section_divider
     * becomes asrStatusIcon and side_panel becomes loading.
     */
    public SectionBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, LinearLayout linearLayout3, TextView textView3, View view, View view2) {
        this.rootView = linearLayout;
        this.bodyLayout = linearLayout2;
        this.asrText = textView;
        this.emptyHint = textView2;
        this.asrStatus = linearLayout3;
        this.asrStatusText = textView3;
        this.asrStatusIcon = view;
        this.loading = view2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is cast before any lookup, so a root that is not a LinearLayout fails with
     * ClassCastException even when every child is present.
     */
    public static SectionBinding bind(View view) {
        // The root layout also serves as the body layout.
        LinearLayout rootLayout = (LinearLayout) view;
        // i names the ID being sought, so a missing section_footer_text, for instance, is reported
        // under that name.
        int i = R.id.section_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.section_title);
        if (textView != null) {
            i = R.id.section_subtitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.section_subtitle);
            if (textView2 != null) {
                i = R.id.section_footer;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.section_footer);
                if (linearLayout != null) {
                    i = R.id.section_footer_text;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.section_footer_text);
                    if (textView3 != null) {
                        i = R.id.section_divider;
                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.section_divider);
                        if (findChildViewById != null) {
                            i = R.id.side_panel;
                            // side_panel is fetched as a plain View, so any view type under that
                            // ID is accepted.
                            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.side_panel);
                            if (findChildViewById2 != null) {
                                return new SectionBinding(rootLayout, rootLayout, textView, textView2, linearLayout, textView3, findChildViewById, findChildViewById2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
