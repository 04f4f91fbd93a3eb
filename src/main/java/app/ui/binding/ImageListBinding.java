/*
 * Binds the image_list layout: a LinearLayout root with a title TextView, a SimpleDraweeView
 * image, an inner LinearLayout and a subtitle TextView. inflate produces the view tree, and bind
 * collects the four children by ID, throwing on the first one absent, so a returned binding never
 * has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

public final class ImageListBinding {
    public final LinearLayout contentLayout;
    public final SimpleDraweeView imageView;
    public final LinearLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Arguments follow bind's lookup order: list_title, list_image, list_content, then
     * list_subtitle.
     */
    public ImageListBinding(LinearLayout linearLayout, TextView textView, SimpleDraweeView simpleDraweeView, LinearLayout linearLayout2, TextView textView2) {
        this.rootView = linearLayout;
        this.titleView = textView;
        this.imageView = simpleDraweeView;
        this.contentLayout = linearLayout2;
        this.subtitleView = textView2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ImageListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.image_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ImageListBinding bind(View view) {
        // The order of lookups decides which ID is reported when several are missing: with both
        // list_image and list_subtitle absent, only list_image is named, since the chain stops at
        // the first null.
        int i = R.id.list_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.list_title);
        if (textView != null) {
            i = R.id.list_image;
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, R.id.list_image);
            if (simpleDraweeView != null) {
                i = R.id.list_content;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.list_content);
                if (linearLayout != null) {
                    i = R.id.list_subtitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.list_subtitle);
                    if (textView2 != null) {
                        // A child found under the right ID but of another view type fails its cast
                        // with ClassCastException before reaching this point.
                        return new ImageListBinding((LinearLayout) view, textView, simpleDraweeView, linearLayout, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
