/*
 * Binds an info panel of two labels and three value texts under a LinearLayout root. bind looks up
 * the five text views by id, then reuses the root itself as footerLayout instead of searching for
 * it, so that field cannot be missing while the root is a LinearLayout. Both inflate overloads
 * build the panel from the info_panel layout; the short one passes no parent and never attaches.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.IdRes;
import res.LayoutRes;

public final class InfoPanelBinding {
    public final LinearLayout rootView;

    public final TextView label1;

    public final TextView label2;

    public final TextView value1;

    public final TextView value2;

    public final TextView value3;

    public final LinearLayout footerLayout;

    public InfoPanelBinding(
            LinearLayout rootView,
            TextView label1,
            TextView label2,
            TextView value1,
            TextView value2,
            TextView value3,
            LinearLayout footerLayout) {
        this.rootView = rootView;
        this.label1 = label1;
        this.label2 = label2;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.footerLayout = footerLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static InfoPanelBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.info_label1;
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = IdRes.info_label2;
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = IdRes.info_value1;
            TextView value1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value1 == null) {
                break missingId;
            }

            id = IdRes.info_value2;
            TextView value2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value2 == null) {
                break missingId;
            }

            id = IdRes.info_value3;
            TextView value3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value3 == null) {
                break missingId;
            }

            // footerLayout is the root view, not a child. Setting properties on it affects the
            // whole panel, and getRoot and footerLayout return the same object.
            LinearLayout footerLayout = (LinearLayout) rootView;

            return new InfoPanelBinding((LinearLayout) rootView, label1, label2, value1, value2, value3,
                    footerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With a null parent, the inflater has no parent from which to create layout parameters for
     * the root. Passing attachToParent as false keeps addView from running on null.
     */
    public static InfoPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InfoPanelBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated root is handed to bind whether or not it was attached. A layout lacking one
        // of the five text ids therefore throws after the root may already have been added to
        // parent.
        View root = inflater.inflate(LayoutRes.info_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
