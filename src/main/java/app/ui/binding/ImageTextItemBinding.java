/*
 * Binds an item layout with a LinearLayout root, an image and two text views. bind finds the
 * image, title and subtitle in that order and throws, naming the first missing id. The root is
 * stored twice, as rootView and as container, and inflate builds LayoutRes.imageTextItem,
 * optionally attaches it, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class ImageTextItemBinding {

    public final LinearLayout rootView;

    /**
     * Same object as rootView; no separate container lookup is made.
     */
    public final LinearLayout container;

    public final ImageView image;

    public final TextView subtitle;

    public final TextView title;

    /**
     * Parameter order is root, image, title, subtitle, container, which differs from field order;
     * bind passes the root in both the first and last positions.
     */
    public ImageTextItemBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.image = imageView;
        this.title = textView;
        this.subtitle = textView2;
        this.container = linearLayout2;
    }

    public static ImageTextItemBinding bind(View view) {
        // i holds the id being searched, so a missing subtitle leaves i at IdRes.itemSubtitle for
        // the message.
        int i = IdRes.itemImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = IdRes.itemTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = IdRes.itemSubtitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // Cast only after all three children are found, so a root of another type
                    // fails here with a ClassCastException.
                    LinearLayout linearLayout = (LinearLayout) view;
                    return new ImageTextItemBinding(linearLayout, imageView, textView, textView2, linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImageTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.imageTextItem, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
