/*
 * Binds the lottie_row layout, pairing a title TextView with a LottieAnimationView under a
 * LinearLayout root; bind serves both inflate and callers that already hold an inflated view.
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

public final class LottieRowBinding {
    public final LottieAnimationView animationView;
    public final LinearLayout rootView;
    public final TextView titleView;

    public LottieRowBinding(LinearLayout linearLayout, TextView textView, LottieAnimationView lottieAnimationView) {
        this.rootView = linearLayout;
        this.titleView = textView;
        this.animationView = lottieAnimationView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LottieRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater gets viewGroup for layout params but never attaches; attaching happens only
        // in the next step, when z is true.
        View inflate = layoutInflater.inflate(R.layout.lottie_row, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LottieRowBinding bind(View view) {
        // Lookups run title first, so with both children missing the message names lottie_title;
        // every field of a returned binding is non-null.
        int i = R.id.lottie_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.lottie_title);
        if (textView != null) {
            i = R.id.lottie_animation;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie_animation);
            if (lottieAnimationView != null) {
                return new LottieRowBinding((LinearLayout) view, textView, lottieAnimationView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
