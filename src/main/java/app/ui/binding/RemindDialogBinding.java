/*
 * Inflates remind_dialog with no parent and keeps typed references to its root and five child
 * views, each found by id once; the private constructor leaves inflate as the only way to build
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravio.REDcity.redcity.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Typed references to the views of the reminder dialog layout.
 */
public final class RemindDialogBinding {
    public final LinearLayout root;
    public final SimpleDraweeView avatar;
    public final TextView contentText;
    public final TextView countText;
    public final View acceptView;
    public final View declineView;

    private RemindDialogBinding(LinearLayout root, SimpleDraweeView avatar, TextView contentText, TextView countText,
            View acceptView, View declineView) {
        this.root = root;
        this.avatar = avatar;
        this.contentText = contentText;
        this.countText = countText;
        this.acceptView = acceptView;
        this.declineView = declineView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static RemindDialogBinding inflate(LayoutInflater inflater) {
        // With no parent nothing is attached, so the caller places the root itself, such as in a
        // dialog.
        View v = inflater.inflate(R.layout.remind_dialog, null, false);
        // A missing id leaves its field null instead of throwing, and a root or child of another
        // type throws ClassCastException here.
        return new RemindDialogBinding((LinearLayout) v, v.findViewById(R.id.remind_avatar), v.findViewById(R.id.remind_content),
                v.findViewById(R.id.remind_count), v.findViewById(R.id.remind_accept), v.findViewById(R.id.remind_decline));
    }
}
