/*
 * Gives typed access to a profile header laid out in a RelativeLayout: name and title labels, two
 * frames, two linear layouts and an avatar image view. Both inflate overloads build the header
 * from the profile_header layout and route through bind. bind finds each child by id in the order
 * name, title, frame1, layout1, frame2, layout2, avatar, and throws on the first one missing. The
 * fields are final and set once by the constructor, so a holder keeps the views it was built with.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.IdRes;
import res.LayoutRes;

public final class ProfileHeaderBinding {
    public final RelativeLayout rootView;

    public final TextView nameText;

    public final TextView titleText;

    public final FrameLayout frame1;

    public final LinearLayout layout1;

    public final FrameLayout frame2;

    public final LinearLayout layout2;

    public final ImageView avatarImage;

    /**
     * The constructor takes the views in the same order bind finds them. Frames and linear layouts
     * alternate, so frame1 and frame2, or layout1 and layout2, must not be swapped.
     */
    public ProfileHeaderBinding(
            RelativeLayout rootView,
            TextView nameText,
            TextView titleText,
            FrameLayout frame1,
            LinearLayout layout1,
            FrameLayout frame2,
            LinearLayout layout2,
            ImageView avatarImage) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.titleText = titleText;
        this.frame1 = frame1;
        this.layout1 = layout1;
        this.frame2 = frame2;
        this.layout2 = layout2;
        this.avatarImage = avatarImage;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * If the avatar image is absent, the six earlier views are found first and then dropped,
     * because the block exits without building a holder. The error then names
     * profile_avatar_image.
     */
    public static ProfileHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.profile_name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = IdRes.profile_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.profile_frame1;
            FrameLayout frame1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame1 == null) {
                break missingId;
            }

            id = IdRes.profile_layout1;
            LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = IdRes.profile_frame2;
            FrameLayout frame2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame2 == null) {
                break missingId;
            }

            id = IdRes.profile_layout2;
            LinearLayout layout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = IdRes.profile_avatar_image;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all seven lookups succeed, so a root of
            // another type fails with ClassCastException, not the missing-view message.
            return new ProfileHeaderBinding((RelativeLayout) rootView, nameText, titleText, frame1, layout1, frame2, layout2, avatarImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Overload for a header that is not yet placed in any parent; it never calls addView.
     */
    public static ProfileHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileHeaderBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
