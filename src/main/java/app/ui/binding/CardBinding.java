/*
 * Binds the card layout: a ConstraintLayout root holding a Lottie animation, an icon, a linear
 * container, title and subtitle texts, a badge frame and a Fresco avatar. inflate and inflateInto
 * create the layout, and inflateInto can also add it to a parent; both end in bind. bind resolves
 * the seven children in a fixed order and throws on the first one that is absent. The returned
 * holder only keeps final references and does not change the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import res.IdRes;
import res.LayoutRes;

public final class CardBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView animation;
    public final SimpleDraweeView avatar;
    public final FrameLayout badgeFrame;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The parameter order differs from the field order. bind passes animation, icon, container,
     * title, subtitle, badgeFrame and avatar in that sequence, so a new caller must match the
     * parameters, not the field list.
     */
    public CardBinding(ConstraintLayout root, LottieAnimationView animation, ImageView icon, LinearLayout container, TextView title, TextView subtitle, FrameLayout badgeFrame, SimpleDraweeView avatar) {
        this.root = root;
        this.animation = animation;
        this.avatar = avatar;
        this.badgeFrame = badgeFrame;
        this.container = container;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static CardBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attachToParent false. The root is created without parent
        // layout parameters and left detached, so the caller must add it to a hierarchy itself.
        return inflateInto(inflater, null, false);
    }

    public static CardBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout root rather
        // than the parent. addView then attaches it, which throws if parent is null while
        // attachToParent is true.
        View root = inflater.inflate(LayoutRes.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardBinding bind(View rootView) {
        // Lookups run in the order animation, icon, container, title, subtitle, badge frame,
        // avatar. If both icon and title are missing, the error names only the icon's id, because
        // the first failure throws.
        LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, IdRes.card_animation);
        if (animation == null) {
            int missingId = IdRes.card_animation;
            String missingIdName = rootView.getResources().getResourceName(missingId);
            // getResourceName turns the numeric id into its full resource name, so the message
            // identifies which child is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        } else {
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, IdRes.card_icon);
            if (icon == null) {
                int missingId = IdRes.card_icon;
                String missingIdName = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
            } else {
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.card_container);
                if (container == null) {
                    int missingId = IdRes.card_container;
                    String missingIdName = rootView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                } else {
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, IdRes.card_title);
                    if (title == null) {
                        int missingId = IdRes.card_title;
                        String missingIdName = rootView.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                    } else {
                        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, IdRes.card_subtitle);
                        if (subtitle == null) {
                            int missingId = IdRes.card_subtitle;
                            String missingIdName = rootView.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                        } else {
                            FrameLayout badgeFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, IdRes.card_badge_frame);
                            if (badgeFrame == null) {
                                int missingId = IdRes.card_badge_frame;
                                String missingIdName = rootView.getResources().getResourceName(missingId);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                            } else {
                                SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, IdRes.card_avatar);
                                if (avatar == null) {
                                    int missingId = IdRes.card_avatar;
                                    String missingIdName = rootView.getResources().getResourceName(missingId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                                } else {
                                    // The root cast and every earlier cast are unchecked. A view
                                    // of the wrong class under one of these ids throws
                                    // ClassCastException rather than the missing-view exception.
                                    return new CardBinding((ConstraintLayout) rootView, animation, icon, container, title, subtitle, badgeFrame, avatar);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
