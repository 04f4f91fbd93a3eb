/*
 * Binds a three-column layout: a LinearLayout root holding left, center and right LinearLayouts,
 * which bind looks up in that order. The holder exists only after all three are found; otherwise
 * bind throws, naming the first column id that was absent. There is no inflation step here, so the
 * caller supplies an already built root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import res.IdRes;

public final class ColumnsBinding {
    public final LinearLayout rootView;

    public final LinearLayout leftLayout;

    public final LinearLayout centerLayout;

    public final LinearLayout rightLayout;

    public ColumnsBinding(
            LinearLayout rootView,
            LinearLayout leftLayout,
            LinearLayout centerLayout,
            LinearLayout rightLayout) {
        this.rootView = rootView;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A missing center column, for example, leaves id at columns_center_layout when the block is
     * left, and the right column is never looked up.
     */
    public static ColumnsBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.columns_left_layout;
            LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = IdRes.columns_center_layout;
            LinearLayout centerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (centerLayout == null) {
                break missingId;
            }

            id = IdRes.columns_right_layout;
            LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            return new ColumnsBinding((LinearLayout) rootView, leftLayout, centerLayout, rightLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
