/*
 * Gives typed access to the label, value, sub, action and hint texts and two divider views of a
 * detail row layout. Callers either inflate a new row or bind an existing view. bind checks seven
 * children in a fixed order and throws on the first one absent, naming its id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DetailRowBinding {
    public final LinearLayout root;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView subText;
    public final View divider;
    public final TextView actionText;
    public final View dividerBottom;
    public final TextView hintText;

    public DetailRowBinding(LinearLayout root,
            TextView labelText,
            TextView valueText,
            TextView subText,
            View divider,
            TextView actionText,
            View dividerBottom,
            TextView hintText) {
        this.root = root;
        this.labelText = labelText;
        this.valueText = valueText;
        this.subText = subText;
        this.divider = divider;
        this.actionText = actionText;
        this.dividerBottom = dividerBottom;
        this.hintText = hintText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so the row is created detached and its root layout
     * attributes give no layout parameters; whoever adds it later must supply them.
     */
    public static DetailRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(res.LayoutRes.detailRow, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * id tracks the lookup in progress, and each failed check breaks out of the labelled block
     * with id still set to the missing view's id. The exception after the block therefore reports
     * the first missing one in this order: labelText, valueText, subText, divider, actionText,
     * dividerBottom, hintText.
     */
    public static DetailRowBinding bind(View rootView) {
        int id = res.IdRes.labelText;
        missing: {
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missing;
            }
            id = res.IdRes.valueText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missing;
            }
            id = res.IdRes.subText;
            TextView subText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subText == null) {
                break missing;
            }
            id = res.IdRes.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missing;
            }
            id = res.IdRes.actionText;
            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missing;
            }
            id = res.IdRes.dividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missing;
            }
            id = res.IdRes.hintText;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missing;
            }
            // The root cast happens last, so a root that is not a LinearLayout throws
            // ClassCastException only after all seven children were found.
            return new DetailRowBinding((LinearLayout) rootView, labelText, valueText, subText, divider, actionText, dividerBottom, hintText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
