/*
 * Binds a FrameLayout layout holding two LinearLayouts and a LithoView. inflate creates it and
 * optionally attaches it to a parent. bind then looks up first, second and the Litho view in that
 * order and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.facebook.litho.LithoView;

import res.IdRes;
import res.LayoutRes;

public final class LithoFrameBinding {
    public final FrameLayout rootView;
    public final LinearLayout first;
    /**
     * Filled from the constructor's litho parameter, which bind finds under the content_view id.
     */
    public final LithoView messageContent;
    public final LinearLayout second;

    public LithoFrameBinding(FrameLayout rootView, LinearLayout first, LinearLayout second, LithoView litho) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.messageContent = litho;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LithoFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is this layout's root. The parent, if
        // any, lends layout parameters and must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutRes.talsabex_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LithoFrameBinding bind(View rootView) {
        LinearLayout first = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.talsabex_first);
        if (first == null) {
            int missingId = IdRes.talsabex_first;
            String missingIdName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        } else {
            LinearLayout second = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.talsabex_second);
            if (second == null) {
                int missingId = IdRes.talsabex_second;
                String missingIdName = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
            } else {
                // content_view is also the id that AnimatedLabelBinding casts to a
                // LottieAnimationView, so the id alone does not fix the class. Here the view must
                // be a LithoView or the cast throws ClassCastException.
                LithoView litho = (LithoView) ViewBindings.findChildViewById(rootView, IdRes.content_view);
                if (litho == null) {
                    int missingId = IdRes.content_view;
                    String missingIdName = rootView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                } else {
                    return new LithoFrameBinding((FrameLayout) rootView, first, second, litho);
                }
            }
        }
    }
}
