/*
 * Binds a LinearLayout row with one required TextView label, and throws a NullPointerException
 * naming the label id when the label is absent. It offers no inflate, so it only binds a row that
 * is already inflated, as ChatItemBinding does for its header row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class LabelRowBinding {
    public final LinearLayout root;
    public final TextView label;

    public LabelRowBinding(LinearLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static LabelRowBinding bind(View rootView) {
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, IdRes.row_label);
        if (label == null) {
            int missingId = IdRes.row_label;
            String missingIdName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        } else {
            // The root cast requires a LinearLayout; any other view class throws
            // ClassCastException.
            return new LabelRowBinding((LinearLayout) rootView, label);
        }
    }
}
