package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briravio.REDcity.redcity.media_ppe.widget.ProgressButton;

/**
 * Binds the progress action layout with a ConstraintLayout root; all eight children are required.
 */
public final class ProgressActionBinding {
    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final View divider;
    public final ProgressButton actionButton;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descText;
    public final TextView badgeText;

    public ProgressActionBinding(ConstraintLayout root,
            ImageButton closeButton,
            View divider,
            ProgressButton actionButton,
            ImageView icon,
            TextView titleText,
            TextView subtitleText,
            TextView descText,
            TextView badgeText) {
        this.root = root;
        this.closeButton = closeButton;
        this.divider = divider;
        this.actionButton = actionButton;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
        this.badgeText = badgeText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A null parent leaves the view detached, and the layout_ attributes on its root are dropped
     * because no parent creates layout params.
     */
    public static ProgressActionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(res.LayoutRes.progressAction, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static ProgressActionBinding bind(View rootView) {
        // Lookups follow field order, and id always holds the view being looked up so the
        // exception below names it.
        int id = res.IdRes.closeButton;
        missing: {
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missing;
            }
            id = res.IdRes.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missing;
            }
            id = res.IdRes.actionButton;
            // actionButton must be a ProgressButton; any other view under this id throws
            // ClassCastException rather than the missing-view message.
            ProgressButton actionButton = (ProgressButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missing;
            }
            id = res.IdRes.actionIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missing;
            }
            id = res.IdRes.actionTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missing;
            }
            id = res.IdRes.actionSubtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missing;
            }
            id = res.IdRes.descText;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missing;
            }
            // badgeText is filled from the emptyText id, the same id ListPanelBinding uses for its
            // emptyText field.
            id = res.IdRes.emptyText;
            TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missing;
            }
            // The root is cast last, so a root that is not a ConstraintLayout only fails after all
            // children were found.
            return new ProgressActionBinding((ConstraintLayout) rootView, closeButton, divider, actionButton, icon,
                    titleText, subtitleText, descText, badgeText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
