package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.piasy.biv.view.BigImageView;

import res.IdRes;
import res.LayoutRes;

/**
 * Holds the single big image view. Only the three-argument inflate is offered.
 */
public final class BigImageBinding {
    public final FrameLayout rootView;

    public final BigImageView bigImage;

    public BigImageBinding(FrameLayout rootView, BigImageView bigImage) {
        this.rootView = rootView;
        this.bigImage = bigImage;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The one required child is the big image view, and the root must be a FrameLayout.
     */
    public static BigImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.big_image_view;
            BigImageView bigImage = (BigImageView) ViewBindings.findChildViewById(rootView, id);
            if (bigImage == null) {
                break missingId;
            }

            return new BigImageBinding((FrameLayout) rootView, bigImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BigImageBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the inflated layout as the view given to bind. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutRes.big_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
