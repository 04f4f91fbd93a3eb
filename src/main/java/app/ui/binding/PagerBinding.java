package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import res.IdRes;
import res.LayoutRes;

/**
 * Holds the pager layout's views. All five children are required, and the root must be a
 * LinearLayout.
 */
public final class PagerBinding {
    public final LinearLayout rootView;

    public final AppCompatImageView iconImage;

    public final ImageView badgeImage;

    public final TextView nameText;

    public final ViewPager2 viewPager;

    public final TextView countText;

    public PagerBinding(
            LinearLayout rootView,
            AppCompatImageView iconImage,
            ImageView badgeImage,
            TextView nameText,
            ViewPager2 viewPager,
            TextView countText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.viewPager = viewPager;
        this.countText = countText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is icon, badge, name, pager, count. Only the first missing one is reported.
     */
    public static PagerBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.pager_icon_image;
            // The icon must be an AppCompatImageView. A plain ImageView at this id throws
            // ClassCastException.
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = IdRes.pager_badge_image;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = IdRes.pager_name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = IdRes.pager_view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = IdRes.pager_count_text;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // nameText and countText are both TextViews. Swapping them still compiles, so the
            // order must match the constructor.
            return new PagerBinding((LinearLayout) rootView, iconImage, badgeImage, nameText, viewPager, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PagerBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the pager root as the view given to bind. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutRes.pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
