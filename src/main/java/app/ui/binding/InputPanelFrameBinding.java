/*
 * Binds the framed variant of the input panel: a FrameLayout root with a ChatInputItemsView and
 * four LinearLayouts. inflate calls inflateInto with no parent, and inflateInto creates the layout
 * and optionally attaches it. bind resolves the children and throws a NullPointerException naming
 * the first missing id. The root is exposed through two fields, rootView and frame, which bind
 * fills with the same object.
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

public final class InputPanelFrameBinding {
    public final FrameLayout rootView;
    public final FrameLayout frame;
    public final ChatInputItemsView inputItems;
    public final LinearLayout first;
    public final LinearLayout fourth;
    public final LinearLayout second;
    public final LinearLayout third;

    /**
     * The rootView and frame parameters are separate, but bind passes the same FrameLayout for
     * both. Changes made to the view through one field are therefore visible through the other.
     */
    public InputPanelFrameBinding(FrameLayout rootView, ChatInputItemsView inputItems, FrameLayout frame, LinearLayout first, LinearLayout second, LinearLayout third, LinearLayout fourth) {
        this.rootView = rootView;
        this.frame = frame;
        this.inputItems = inputItems;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static InputPanelFrameBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no parent layout parameters and stays detached.
        // attachToParent is false, so addView is never reached.
        return inflateInto(inflater, null, false);
    }

    public static InputPanelFrameBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps bind's input as the panel root. When attachToParent is true the
        // parent must be non-null for addView.
        View root = inflater.inflate(LayoutRes.input_panel_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputPanelFrameBinding bind(View rootView) {
        // Input items are resolved first, and the four layouts are searched only once this
        // succeeds.
        ChatInputItemsView inputItems = (ChatInputItemsView) ViewBindings.findChildViewById(rootView, IdRes.frame_input_items);
        if (inputItems == null) {
            int missingId = IdRes.frame_input_items;
            String missingIdName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        } else {
            // The frame is the root cast directly, not a child found by id, so it needs no null
            // check. A root that is not a FrameLayout throws ClassCastException here.
            FrameLayout frame = (FrameLayout) rootView;
            LinearLayout first = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.frame_first);
            if (first == null) {
                int missingId = IdRes.frame_first;
                String missingIdName = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
            } else {
                LinearLayout second = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.frame_second);
                if (second == null) {
                    int missingId = IdRes.frame_second;
                    String missingIdName = rootView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                } else {
                    LinearLayout third = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.frame_third);
                    if (third == null) {
                        int missingId = IdRes.frame_third;
                        String missingIdName = rootView.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                    } else {
                        LinearLayout fourth = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.frame_fourth);
                        if (fourth == null) {
                            int missingId = IdRes.frame_fourth;
                            String missingIdName = rootView.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                        } else {
                            // frame is passed twice, once as the root and once as the frame, so
                            // both fields refer to the inflated top view.
                            return new InputPanelFrameBinding(frame, inputItems, frame, first, second, third, fourth);
                        }
                    }
                }
            }
        }
    }
}
