/*
 * Binds the detail header layout: a LinearLayout root with an inner header layout, a title, a
 * frame, a subtitle and a footer layout. inflate creates the layout and optionally attaches it to
 * a parent. bind then resolves the five children in order and throws a NullPointerException naming
 * the first missing id. The finished holder only keeps final references to views owned by the
 * inflated hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class DetailHeaderBinding {
    public final LinearLayout root;
    /**
     * An inner layout found by id, separate from root; root is the inflated top view itself.
     */
    public final LinearLayout header;
    public final FrameLayout frame;
    public final LinearLayout footer;
    public final TextView title;
    public final TextView subtitle;

    /**
     * The constructor takes header, title, frame, subtitle, footer, interleaving layouts and
     * texts, which differs from the field order. bind follows this order, which also matches its
     * lookup sequence.
     */
    public DetailHeaderBinding(LinearLayout root, LinearLayout header, TextView title, FrameLayout frame, TextView subtitle, LinearLayout footer) {
        this.root = root;
        this.header = header;
        this.title = title;
        this.frame = frame;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static DetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout's own root. The parent,
        // when given, only supplies layout parameters until addView attaches the root, and it must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(LayoutRes.detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailHeaderBinding bind(View rootView) {
        // Lookup order is header, title, frame, subtitle, footer. If title and footer are both
        // absent, only the title's id appears in the thrown message.
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.detail_header_layout);
        if (header == null) {
            int missingId = IdRes.detail_header_layout;
            String missingIdName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        } else {
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, IdRes.detail_title);
            if (title == null) {
                int missingId = IdRes.detail_title;
                String missingIdName = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
            } else {
                FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, IdRes.detail_frame);
                if (frame == null) {
                    int missingId = IdRes.detail_frame;
                    String missingIdName = rootView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                } else {
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, IdRes.detail_subtitle);
                    if (subtitle == null) {
                        int missingId = IdRes.detail_subtitle;
                        String missingIdName = rootView.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                    } else {
                        LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.detail_footer);
                        if (footer == null) {
                            int missingId = IdRes.detail_footer;
                            String missingIdName = rootView.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                        } else {
                            // The root cast is unchecked, so a root that is not a LinearLayout
                            // fails with ClassCastException instead of the missing-view error.
                            return new DetailHeaderBinding((LinearLayout) rootView, header, title, frame, subtitle, footer);
                        }
                    }
                }
            }
        }
    }
}
