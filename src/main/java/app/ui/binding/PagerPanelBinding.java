package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Binds the pager panel layout; five children are required and the root must be a LinearLayout.
 */
public final class PagerPanelBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final ImageView icon;
    public final CheckBox checkBox;
    public final FrameLayout container;
    public final ViewPager2 pager;

    public PagerPanelBinding(LinearLayout root,
            TextView titleText,
            ImageView icon,
            CheckBox checkBox,
            FrameLayout container,
            ViewPager2 pager) {
        this.root = root;
        this.titleText = titleText;
        this.icon = icon;
        this.checkBox = checkBox;
        this.container = container;
        this.pager = pager;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static PagerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(res.LayoutRes.pagerPanel, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static PagerPanelBinding bind(View rootView) {
        // Other bindings in this package look up the same headerTitle, icon, checkBox and
        // checkContainer ids, so renaming one in a layout affects each binding that reads it.
        int id = res.IdRes.headerTitle;
        missing: {
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missing;
            }
            id = res.IdRes.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missing;
            }
            id = res.IdRes.checkBox;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missing;
            }
            id = res.IdRes.checkContainer;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missing;
            }
            id = res.IdRes.pager;
            // pager must be a ViewPager2; another view type under this id throws
            // ClassCastException, not the missing-view message.
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missing;
            }
            return new PagerPanelBinding((LinearLayout) rootView, titleText, icon, checkBox, container, pager);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
