/*
 * Binds the image_title layout, a FrameLayout root holding a SimpleDraweeView cover image and a
 * title TextView; inflate builds the views, and bind looks up the image first and then the title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

public final class ImageTitleBinding {
    public final SimpleDraweeView imageView;
    public final FrameLayout rootView;
    public final TextView titleView;

    public ImageTitleBinding(FrameLayout frameLayout, SimpleDraweeView simpleDraweeView, TextView textView) {
        this.rootView = frameLayout;
        this.imageView = simpleDraweeView;
        this.titleView = textView;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ImageTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With z false the returned root stays unattached; viewGroup is still used by the inflater
        // to create layout params that suit it.
        View inflate = layoutInflater.inflate(R.layout.image_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ImageTitleBinding bind(View view) {
        int i = R.id.cover_image;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, R.id.cover_image);
        if (simpleDraweeView != null) {
            i = R.id.cover_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.cover_title);
            if (textView != null) {
                return new ImageTitleBinding((FrameLayout) view, simpleDraweeView, textView);
            }
        }
        // i names cover_image when the image is missing, and cover_title when only the title is
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
