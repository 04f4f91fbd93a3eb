/*
 * Binds the input bar layout, a LinearLayout root whose single required child is a
 * ChatInputItemsView. inflate creates the bar and optionally attaches it. bind finds the child or
 * throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.briravio.REDcity.redcity.chat.input.ChatInputItemsView;

import res.IdRes;
import res.LayoutRes;

public final class InputBarBinding {
    public final LinearLayout root;
    public final ChatInputItemsView inputItems;

    public InputBarBinding(LinearLayout root, ChatInputItemsView inputItems) {
        this.root = root;
        this.inputItems = inputItems;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static InputBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind gets the bar root itself. A null parent works only
        // when attachToParent is false, since addView is called on it otherwise.
        View root = inflater.inflate(LayoutRes.input_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputBarBinding bind(View rootView) {
        ChatInputItemsView inputItems = (ChatInputItemsView) ViewBindings.findChildViewById(rootView, IdRes.bar_input_items);
        if (inputItems == null) {
            int missingId = IdRes.bar_input_items;
            String missingIdName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        } else {
            // Casting the root assumes the layout's top view is a LinearLayout; any other class
            // throws ClassCastException.
            return new InputBarBinding((LinearLayout) rootView, inputItems);
        }
    }
}
