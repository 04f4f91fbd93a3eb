/*
 * Provides typed fields for one message entry's name, time, avatar, content and count views. The
 * one-argument inflate creates a detached item, and the three-argument form can attach it to a
 * parent. Both end in bind, which checks the five children in order and throws for the first
 * missing one.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class MessageItemBinding {
    public final LinearLayout root;
    public final TextView nameText;
    public final TextView timeText;
    public final SimpleDraweeView avatar;
    public final TextView contentText;
    public final TextView countText;

    public MessageItemBinding(LinearLayout root,
            TextView nameText,
            TextView timeText,
            SimpleDraweeView avatar,
            TextView contentText,
            TextView countText) {
        this.root = root;
        this.nameText = nameText;
        this.timeText = timeText;
        this.avatar = avatar;
        this.contentText = contentText;
        this.countText = countText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Shortcut for a detached inflate; without a parent the root's layout attributes are not
     * turned into layout parameters, so whoever adds the view later must provide them.
     */
    public static MessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(res.LayoutRes.messageItem, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static MessageItemBinding bind(View rootView) {
        int id = res.IdRes.nameText;
        missing: {
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missing;
            }
            id = res.IdRes.timeText;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missing;
            }
            // The avatar field is looked up under res.IdRes.messageAvatar rather than an id named
            // avatar, so a rename of that id in the layout has to be matched here.
            id = res.IdRes.messageAvatar;
            SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missing;
            }
            id = res.IdRes.contentText;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missing;
            }
            id = res.IdRes.countText;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missing;
            }
            return new MessageItemBinding((LinearLayout) rootView, nameText, timeText, avatar, contentText, countText);
        }
        // Reached only by break missing, with id still holding the id of the first view that was
        // null. For example, it holds res.IdRes.timeText when only the time view is absent.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
