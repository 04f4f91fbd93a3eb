/*
 * Binds the lottie_card layout: a LinearLayout root with a title TextView and a
 * LottieAnimationView. inflate creates the views, and bind finds lottie_title and then
 * lottie_animation, throwing with the name of the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.R;

public final class LottieCardBinding {
    public final LottieAnimationView animationView;
    public final LinearLayout rootView;
    public final TextView titleView;

    public LottieCardBinding(LinearLayout linearLayout, TextView textView, LottieAnimationView lottieAnimationView) {
        this.rootView = linearLayout;
        this.titleView = textView;
        this.animationView = lottieAnimationView;
    }

    /**
     * Returns the same root object that rootView holds.
     */
    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static LottieCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.lottie_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LottieCardBinding bind(View view) {
        // Neither child may be missing: a null lookup jumps to the throw with i naming it, for
        // example lottie_animation when only the animation view is absent.
        int i = R.id.lottie_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.lottie_title);
        if (textView != null) {
            i = R.id.lottie_animation;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie_animation);
            if (lottieAnimationView != null) {
                return new LottieCardBinding((LinearLayout) view, textView, lottieAnimationView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
