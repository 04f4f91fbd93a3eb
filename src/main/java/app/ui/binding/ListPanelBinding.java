/*
 * Binds the icon, list and empty-text views of a list panel whose root is a LinearLayout. inflate
 * builds and optionally attaches the view. bind then resolves the three children in order and
 * either returns the binding or throws naming the missing id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final RecyclerView list;
    public final TextView emptyText;

    public ListPanelBinding(LinearLayout root,
            ImageView icon,
            RecyclerView list,
            TextView emptyText) {
        this.root = root;
        this.icon = icon;
        this.list = list;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflation never attaches directly; when attachToParent is true the view is added to parent
     * afterwards, so parent must then be non-null.
     */
    public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(res.LayoutRes.listPanel, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static ListPanelBinding bind(View rootView) {
        int id = res.IdRes.icon;
        missing: {
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missing;
            }
            id = res.IdRes.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missing;
            }
            id = res.IdRes.emptyText;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missing;
            }
            return new ListPanelBinding((LinearLayout) rootView, icon, list, emptyText);
        }
        // With, say, the list missing, id holds res.IdRes.list at the break and that resource's
        // name appears in the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
