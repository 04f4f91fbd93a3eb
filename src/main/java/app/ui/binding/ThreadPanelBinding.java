package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the thread panel layout; root and overlay are the same FrameLayout, while the other eight
 * fields are children found by id.
 */
public final class ThreadPanelBinding {
    public final FrameLayout root;
    public final TextView titleText;
    public final ImageView icon;
    public final TextView countText;
    public final RecyclerView list;
    public final LinearLayout leftPane;
    public final LinearLayout rightPane;
    public final TextView statusText;
    public final FrameLayout overlay;
    public final LinearLayout footer;

    public ThreadPanelBinding(FrameLayout root,
            TextView titleText,
            ImageView icon,
            TextView countText,
            RecyclerView list,
            LinearLayout leftPane,
            LinearLayout rightPane,
            TextView statusText,
            FrameLayout overlay,
            LinearLayout footer) {
        this.root = root;
        this.titleText = titleText;
        this.icon = icon;
        this.countText = countText;
        this.list = list;
        this.leftPane = leftPane;
        this.rightPane = rightPane;
        this.statusText = statusText;
        this.overlay = overlay;
        this.footer = footer;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static ThreadPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(res.LayoutRes.threadPanel, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static ThreadPanelBinding bind(View rootView) {
        // PagerPanelBinding looks up the same headerTitle and icon ids. threadCount and threadList
        // feed countText and list.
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
            id = res.IdRes.threadCount;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missing;
            }
            id = res.IdRes.threadList;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missing;
            }
            id = res.IdRes.leftPane;
            LinearLayout leftPane = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftPane == null) {
                break missing;
            }
            id = res.IdRes.rightPane;
            LinearLayout rightPane = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightPane == null) {
                break missing;
            }
            id = res.IdRes.statusText;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missing;
            }
            // The root view serves both as root and as the overlay frame.
            FrameLayout overlay = (FrameLayout) rootView;
            // The root cast above runs before this lookup, so a root that is not a FrameLayout
            // throws ClassCastException even when footerBar is also missing.
            id = res.IdRes.footerBar;
            LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missing;
            }
            // overlay is passed twice, once as root and once as the overlay field.
            return new ThreadPanelBinding(overlay, titleText, icon, countText, list, leftPane, rightPane, statusText, overlay, footer);
        }
        // id holds the last id assigned, so the message names the first missing view in lookup
        // order.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
