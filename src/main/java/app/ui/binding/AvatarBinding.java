/*
 * Holds typed references to the avatar layout's LinearLayout root and its three children: a drawee
 * image view, a frame and a name label. inflate builds the tree from the avatar layout resource,
 * adds it to parent only on request, then hands it to bind. bind looks up the children in a fixed
 * order and builds the holder only when every lookup succeeds; otherwise it throws, naming the
 * first id that failed.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import res.IdRes;
import res.LayoutRes;

public final class AvatarBinding {
    public final LinearLayout rootView;

    public final SimpleDraweeView avatarView;

    public final FrameLayout frame;

    public final TextView nameText;

    public AvatarBinding(
            LinearLayout rootView,
            SimpleDraweeView avatarView,
            FrameLayout frame,
            TextView nameText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.frame = frame;
        this.nameText = nameText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The labelled block lets each failed lookup jump to the shared error path. id always holds
     * the id of the lookup that just ran, so the message names the missing view. The root is cast
     * to LinearLayout only after all lookups pass, so a root of another type ends in
     * ClassCastException instead.
     */
    public static AvatarBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.avatar_view;
            SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = IdRes.avatar_frame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = IdRes.avatar_name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new AvatarBinding((LinearLayout) rootView, avatarView, frame, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AvatarBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets the inflater take layout parameters from parent without adding
        // the view. The addView below attaches it only on request, so parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(LayoutRes.avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
