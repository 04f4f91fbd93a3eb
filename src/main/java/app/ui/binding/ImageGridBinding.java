/*
 * Holds the views of a titled image grid under a LinearLayout root: a title label, a content
 * layout, four image views and a caption label. The class obtains its views only through bind,
 * which looks them up in the order title, content, image1, image2, caption, image3, image4 and
 * stops at the first one absent. The root is reached through the public rootView field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.IdRes;

public final class ImageGridBinding {
    public final LinearLayout rootView;

    public final TextView titleText;

    public final LinearLayout contentLayout;

    public final ImageView image1;

    public final ImageView image2;

    public final TextView captionText;

    public final ImageView image3;

    public final ImageView image4;

    /**
     * The parameters interleave images and the caption, and several share a type. A call that puts
     * same-typed views in the wrong order compiles without error.
     */
    public ImageGridBinding(
            LinearLayout rootView,
            TextView titleText,
            LinearLayout contentLayout,
            ImageView image1,
            ImageView image2,
            TextView captionText,
            ImageView image3,
            ImageView image4) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.captionText = captionText;
        this.image3 = image3;
        this.image4 = image4;
    }

    /**
     * If grid_caption_text is absent, say, the block breaks after image1 and image2 are found, id
     * is left at grid_caption_text, and the exception message carries that id's resource name.
     * image3 and image4 are not searched.
     */
    public static ImageGridBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.grid_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.grid_content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = IdRes.grid_image1;
            ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = IdRes.grid_image2;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = IdRes.grid_caption_text;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = IdRes.grid_image3;
            ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = IdRes.grid_image4;
            ImageView image4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image4 == null) {
                break missingId;
            }

            // The LinearLayout cast is applied only here, after every child lookup has succeeded.
            return new ImageGridBinding((LinearLayout) rootView, titleText, contentLayout, image1, image2,
                    captionText, image3, image4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
