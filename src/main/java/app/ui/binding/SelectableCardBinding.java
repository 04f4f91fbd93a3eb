package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the selectable card layout; all seven children are required and the root must be a
 * FrameLayout.
 */
public final class SelectableCardBinding {
    public final FrameLayout root;
    public final View background;
    public final View selectionOverlay;
    public final CheckBox checkBox;
    public final FrameLayout container;
    public final SimpleDraweeView image;
    public final TextView titleText;
    public final TextView subtitleText;

    public SelectableCardBinding(FrameLayout root,
            View background,
            View selectionOverlay,
            CheckBox checkBox,
            FrameLayout container,
            SimpleDraweeView image,
            TextView titleText,
            TextView subtitleText) {
        this.root = root;
        this.background = background;
        this.selectionOverlay = selectionOverlay;
        this.checkBox = checkBox;
        this.container = container;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated unattached and addView attaches it when asked, so bind still sees the
     * card root rather than the parent.
     */
    public static SelectableCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(res.LayoutRes.selectableCard, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static SelectableCardBinding bind(View rootView) {
        int id = res.IdRes.background;
        missing: {
            // background and selectionOverlay are stored as plain View, so only their presence is
            // checked, not their type.
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missing;
            }
            id = res.IdRes.selectionOverlay;
            View selectionOverlay = ViewBindings.findChildViewById(rootView, id);
            if (selectionOverlay == null) {
                break missing;
            }
            // PagerPanelBinding also looks up checkBox and checkContainer, so changing either id
            // affects both layouts.
            id = res.IdRes.checkBox;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missing;
            }
            id = res.IdRes.checkContainer;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missing;
            }
            id = res.IdRes.selectableImage;
            SimpleDraweeView image = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missing;
            }
            id = res.IdRes.selectableTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missing;
            }
            id = res.IdRes.selectableSubtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missing;
            }
            // The root cast comes last, after every child was found, so a wrong root type fails
            // with ClassCastException rather than the missing-view message.
            return new SelectableCardBinding((FrameLayout) rootView, background, selectionOverlay, checkBox, container, image, titleText, subtitleText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
