package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds a card whose root can be any View; bind casts only the four children, never the root.
 */
public final class OverlayCardBinding {
    public final View root;
    public final ImageView image;
    public final View overlay;
    public final TextView titleText;
    public final TextView subtitleText;

    public OverlayCardBinding(View root,
            ImageView image,
            View overlay,
            TextView titleText,
            TextView subtitleText) {
        this.root = root;
        this.image = image;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public View getRoot() {
        return root;
    }

    /**
     * The ids are checked in the order image, overlay, title, subtitle. The first null ends the
     * search and is named in the exception.
     */
    public static OverlayCardBinding bind(View rootView) {
        int id = res.IdRes.cardImage;
        missing: {
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missing;
            }
            id = res.IdRes.cardOverlay;
            // overlay is kept as a plain View, so its type is not checked.
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missing;
            }
            id = res.IdRes.cardTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missing;
            }
            id = res.IdRes.cardSubtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missing;
            }
            return new OverlayCardBinding(rootView, image, overlay, titleText, subtitleText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
