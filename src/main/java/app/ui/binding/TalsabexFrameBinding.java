package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.facebook.talsabex.TalsabexView;

import res.IdRes;
import res.LayoutRes;

/**
 * Binding for talsabex_frame: two LinearLayouts and a TalsabexView under a FrameLayout root.
 */
public final class TalsabexFrameBinding {
    public final FrameLayout rootView;
    public final LinearLayout first;
    public final TalsabexView messageContent;
    public final LinearLayout second;

    /**
     * talsabex comes last in the parameters, after both rows, although it is declared between them.
     */
    public TalsabexFrameBinding(FrameLayout rootView, LinearLayout first, LinearLayout second, TalsabexView talsabex) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.messageContent = talsabex;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static TalsabexFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.talsabex_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks first, second, then the TalsabexView. The first one missing throws a
     * NullPointerException with its resource name.
     */
    public static TalsabexFrameBinding bind(View rootView) {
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
                // AnimatedLabelBinding looks up the same content_view id as a LottieAnimationView.
                // Each cast holds only for the layout its binding is used with.
                TalsabexView talsabex = (TalsabexView) ViewBindings.findChildViewById(rootView, IdRes.content_view);
                if (talsabex == null) {
                    int missingId = IdRes.content_view;
                    String missingIdName = rootView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                } else {
                    return new TalsabexFrameBinding((FrameLayout) rootView, first, second, talsabex);
                }
            }
        }
    }
}
