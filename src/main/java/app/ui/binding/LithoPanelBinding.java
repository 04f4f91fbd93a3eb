/*
 * Looks up a panel layout's four Litho views by id and keeps them, with the LinearLayout root, in
 * final fields. inflate builds the layout, adds it to the parent only when asked, then hands it to
 * bind, which checks each child in turn.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.facebook.litho.LithoView;

import res.IdRes;
import res.LayoutRes;

public final class LithoPanelBinding {

    public final LinearLayout rootView;

    public final LithoView firstLitho;

    public final LithoView fourthLitho;

    public final LithoView secondLitho;

    public final LithoView thirdLitho;

    public LithoPanelBinding(LinearLayout linearLayout, LithoView lithoView, LithoView lithoView2, LithoView lithoView3, LithoView lithoView4) {
        this.rootView = linearLayout;
        this.firstLitho = lithoView;
        this.secondLitho = lithoView2;
        this.thirdLitho = lithoView3;
        this.fourthLitho = lithoView4;
    }

    public static LithoPanelBinding bind(View view) {
        // i always holds the id being looked up, so the exception below names the first child that
        // was not found.
        int i = IdRes.panelFirstTalsabex;
        LithoView lithoView = (LithoView) ViewBindings.findChildViewById(view, i);
        if (lithoView != null) {
            i = IdRes.panelSecondTalsabex;
            LithoView lithoView2 = (LithoView) ViewBindings.findChildViewById(view, i);
            if (lithoView2 != null) {
                i = IdRes.panelThirdTalsabex;
                LithoView lithoView3 = (LithoView) ViewBindings.findChildViewById(view, i);
                if (lithoView3 != null) {
                    // The fourth Litho view is the one with the content id, not a panel id.
                    i = IdRes.content;
                    LithoView lithoView4 = (LithoView) ViewBindings.findChildViewById(view, i);
                    if (lithoView4 != null) {
                        // The root view itself is cast, so the layout's top view must be a
                        // LinearLayout.
                        return new LithoPanelBinding((LinearLayout) view, lithoView, lithoView2, lithoView3, lithoView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LithoPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached, with viewGroup giving only the layout params; z decides whether it
        // is added below.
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
