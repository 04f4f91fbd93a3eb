/*
 * Binds the recycler_panel layout: a LinearLayout root holding an ImageView icon, a title
 * TextView, a SimpleDraweeView image and a RecyclerView. Both inflate overloads end in bind, which
 * looks up the four children in that order and stops at the first one absent, so a binding it
 * returns has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

public final class RecyclerPanelBinding {
    public final SimpleDraweeView imageView;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;
    public final TextView titleView;

    /**
     * The ImageView comes before the title and the SimpleDraweeView in the argument list, matching
     * bind's lookup order.
     */
    public RecyclerPanelBinding(LinearLayout linearLayout, ImageView imageView2, TextView textView, SimpleDraweeView simpleDraweeView, RecyclerView recyclerView2) {
        this.rootView = linearLayout;
        this.iconView = imageView2;
        this.titleView = textView;
        this.imageView = simpleDraweeView;
        this.recyclerView = recyclerView2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RecyclerPanelBinding inflate(LayoutInflater layoutInflater) {
        // Same as inflating with a null parent and z false; the root is left detached and has no
        // parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    public static RecyclerPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.recycler_panel, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RecyclerPanelBinding bind(View view) {
        // i starts at panel_icon and moves on with each successful lookup; if the icon and title
        // exist but panel_image does not, the message names panel_image, and the RecyclerView is
        // never searched for.
        int i = R.id.panel_icon;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.panel_icon);
        if (imageView2 != null) {
            i = R.id.panel_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.panel_title);
            if (textView != null) {
                i = R.id.panel_image;
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, R.id.panel_image);
                if (simpleDraweeView != null) {
                    i = R.id.panel_recycler;
                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.panel_recycler);
                    if (recyclerView2 != null) {
                        // The root is cast to LinearLayout here, so a root of another type fails
                        // with ClassCastException only after all four children are found.
                        return new RecyclerPanelBinding((LinearLayout) view, imageView2, textView, simpleDraweeView, recyclerView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
