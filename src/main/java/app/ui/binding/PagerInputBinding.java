/*
 * Binds a LinearLayout layout holding a ViewPager2 and a ChatInputItemsView. inflate creates it
 * and optionally attaches it. bind finds the pager first, then the input items, throwing a
 * NullPointerException naming the first missing id. Unlike most of the bindings here it has no
 * getRoot, so callers read the root field directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.briravio.REDcity.redcity.chat.input.ChatInputItemsView;

import res.IdRes;
import res.LayoutRes;

public final class PagerInputBinding {
    public final LinearLayout root;
    public final ChatInputItemsView inputItems;
    public final ViewPager2 pager;

    public PagerInputBinding(LinearLayout root, ViewPager2 pager, ChatInputItemsView inputItems) {
        this.root = root;
        this.pager = pager;
        this.inputItems = inputItems;
    }

    public static PagerInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root. A null parent is accepted
        // only when attachToParent is false.
        View root = inflater.inflate(LayoutRes.pager_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PagerInputBinding bind(View rootView) {
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, IdRes.input_pager);
        if (pager == null) {
            int missingId = IdRes.input_pager;
            String missingIdName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        } else {
            ChatInputItemsView inputItems = (ChatInputItemsView) ViewBindings.findChildViewById(rootView, IdRes.pager_input_items);
            if (inputItems == null) {
                int missingId = IdRes.pager_input_items;
                String missingIdName = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
            } else {
                // The root is cast without a check and must be a LinearLayout.
                return new PagerInputBinding((LinearLayout) rootView, pager, inputItems);
            }
        }
    }
}
