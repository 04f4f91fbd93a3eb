/*
 * Holds typed references to the views of the animated label layout, which is a Lottie animation
 * and a text label inside a FrameLayout root. inflate creates the layout and passes it to bind.
 * bind looks up each child by id and throws a NullPointerException naming the first missing id;
 * otherwise it builds the holder. Callers either go through inflate or pass an already inflated
 * root straight to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import res.IdRes;
import res.LayoutRes;

public final class AnimatedLabelBinding {
    public final LottieAnimationView animation;
    public final TextView label;
    public final FrameLayout rootView;

    public AnimatedLabelBinding(FrameLayout rootView, LottieAnimationView animation, TextView label) {
        this.rootView = rootView;
        this.animation = animation;
        this.label = label;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static AnimatedLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout parameters.
        // Attaching is done separately, so bind always receives the layout's own root. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutRes.animated_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AnimatedLabelBinding bind(View rootView) {
        // The animation is found under the content_view id. If it is missing, binding stops here
        // and the label is never searched.
        LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, IdRes.content_view);
        if (animation == null) {
            int missingId = IdRes.content_view;
            String missingIdName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        } else {
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, IdRes.animated_label_text);
            if (label == null) {
                int missingId = IdRes.animated_label_text;
                String missingIdName = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
            } else {
                // The root is cast without a check, so a root that is not a FrameLayout throws
                // ClassCastException here.
                return new AnimatedLabelBinding((FrameLayout) rootView, animation, label);
            }
        }
    }
}
