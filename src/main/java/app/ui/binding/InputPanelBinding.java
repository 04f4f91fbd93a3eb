/*
 * Binds the input panel layout: a FrameLayout root holding a ChatInputItemsView and four
 * LinearLayouts named first to fourth. inflate creates the panel and optionally attaches it. bind
 * then resolves the input items first and the four layouts in order, throwing a
 * NullPointerException with the resource name of the first id it cannot find. The holder is built
 * only when all five lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.briravio.REDcity.redcity.chat.input.ChatInputItemsView;

import res.IdRes;
import res.LayoutRes;

public final class InputPanelBinding {
    public final FrameLayout root;
    public final ChatInputItemsView inputItems;
    public final LinearLayout first;
    public final LinearLayout fourth;
    public final LinearLayout second;
    public final LinearLayout third;

    /**
     * Parameters run first, second, third, fourth, while the fields are declared first, fourth,
     * second, third. bind passes them in lookup order, and the declaration order has no effect.
     */
    public InputPanelBinding(FrameLayout root, ChatInputItemsView inputItems, LinearLayout first, LinearLayout second, LinearLayout third, LinearLayout fourth) {
        this.root = root;
        this.inputItems = inputItems;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public FrameLayout getRoot() {
        return this.root;
    }

    public static InputPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the panel root itself and lets a non-null
        // parent supply layout parameters. addView attaches the root afterwards and needs a
        // non-null parent.
        View root = inflater.inflate(LayoutRes.input_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputPanelBinding bind(View rootView) {
        // Input items are checked before any of the four layouts. A panel missing both the items
        // view and panel_first reports only panel_input_items.
        ChatInputItemsView inputItems = (ChatInputItemsView) ViewBindings.findChildViewById(rootView, IdRes.panel_input_items);
        if (inputItems == null) {
            int missingId = IdRes.panel_input_items;
            String missingIdName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        } else {
            LinearLayout first = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.panel_first);
            if (first == null) {
                int missingId = IdRes.panel_first;
                String missingIdName = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
            } else {
                LinearLayout second = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.panel_second);
                if (second == null) {
                    int missingId = IdRes.panel_second;
                    String missingIdName = rootView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                } else {
                    LinearLayout third = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.panel_third);
                    if (third == null) {
                        int missingId = IdRes.panel_third;
                        String missingIdName = rootView.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                    } else {
                        LinearLayout fourth = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.panel_fourth);
                        if (fourth == null) {
                            int missingId = IdRes.panel_fourth;
                            String missingIdName = rootView.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                        } else {
                            // Reached only after all five lookups returned non-null. The unchecked
                            // root cast requires a FrameLayout root.
                            return new InputPanelBinding((FrameLayout) rootView, inputItems, first, second, third, fourth);
                        }
                    }
                }
            }
        }
    }
}
