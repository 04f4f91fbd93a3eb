package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.facebook.talsabex.TalsabexView;

import res.IdRes;
import res.LayoutRes;

/**
 * Holds four TalsabexViews inside a LinearLayout root.
 */
public final class TalsabexPanelBinding {

    public final LinearLayout rootView;

    public final TalsabexView firstTalsabex;

    public final TalsabexView fourthTalsabex;

    public final TalsabexView secondTalsabex;

    public final TalsabexView thirdTalsabex;

    public TalsabexPanelBinding(LinearLayout linearLayout, TalsabexView talsabexView, TalsabexView talsabexView2, TalsabexView talsabexView3, TalsabexView talsabexView4) {
        this.rootView = linearLayout;
        this.firstTalsabex = talsabexView;
        this.secondTalsabex = talsabexView2;
        this.thirdTalsabex = talsabexView3;
        this.fourthTalsabex = talsabexView4;
    }

    /**
     * Looks up first, second, third, then fourth. i names the first one missing. The fourth is
     * found under the shared content id, not a panel-specific one, so changing its id in the
     * layout must be mirrored here.
     */
    public static TalsabexPanelBinding bind(View view) {
        int i = IdRes.panelFirstTalsabex;
        TalsabexView talsabexView = (TalsabexView) ViewBindings.findChildViewById(view, i);
        if (talsabexView != null) {
            i = IdRes.panelSecondTalsabex;
            TalsabexView talsabexView2 = (TalsabexView) ViewBindings.findChildViewById(view, i);
            if (talsabexView2 != null) {
                i = IdRes.panelThirdTalsabex;
                TalsabexView talsabexView3 = (TalsabexView) ViewBindings.findChildViewById(view, i);
                if (talsabexView3 != null) {
                    i = IdRes.content;
                    TalsabexView talsabexView4 = (TalsabexView) ViewBindings.findChildViewById(view, i);
                    if (talsabexView4 != null) {
                        return new TalsabexPanelBinding((LinearLayout) view, talsabexView, talsabexView2, talsabexView3, talsabexView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TalsabexPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The root is attached to viewGroup only when z is true. viewGroup still supplies its
        // layout params.
        View inflate = layoutInflater.inflate(LayoutRes.talsabexPanel, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
