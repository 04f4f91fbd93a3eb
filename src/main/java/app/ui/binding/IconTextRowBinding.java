/*
 * Binds a row layout whose FrameLayout root holds an icon, a title and a ChatInputItemsView.
 * inflate creates the row and optionally attaches it before calling bind. bind looks up the three
 * children in order, throws a NullPointerException naming the first missing id, and otherwise
 * returns the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.briravio.REDcity.redcity.chat.input.ChatInputItemsView;

import res.IdRes;
import res.LayoutRes;

public final class IconTextRowBinding {
    public final FrameLayout root;
    public final ChatInputItemsView inputItems;
    public final ImageView icon;
    public final TextView title;

    /**
     * Parameters come as icon, title, input items, not in field order, and bind passes them in
     * that sequence.
     */
    public IconTextRowBinding(FrameLayout root, ImageView icon, TextView title, ChatInputItemsView inputItems) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.inputItems = inputItems;
    }

    public FrameLayout getRoot() {
        return this.root;
    }

    public static IconTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout parameters only. If attachToParent is true the parent
        // must be non-null, because addView is called on it.
        View root = inflater.inflate(LayoutRes.icon_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconTextRowBinding bind(View rootView) {
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, IdRes.row_icon);
        if (icon == null) {
            int missingId = IdRes.row_icon;
            String missingIdName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        } else {
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, IdRes.row_title);
            if (title == null) {
                int missingId = IdRes.row_title;
                String missingIdName = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
            } else {
                // Checked last, after icon and title. A view of the wrong class under this id
                // throws ClassCastException rather than the missing-view error.
                ChatInputItemsView inputItems = (ChatInputItemsView) ViewBindings.findChildViewById(rootView, IdRes.row_input_items);
                if (inputItems == null) {
                    int missingId = IdRes.row_input_items;
                    String missingIdName = rootView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                } else {
                    // The unchecked root cast assumes the layout's top view is a FrameLayout.
                    return new IconTextRowBinding((FrameLayout) rootView, icon, title, inputItems);
                }
            }
        }
    }
}
