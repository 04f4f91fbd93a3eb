/*
 * Binds the framed_text layout, a FrameLayout root with a divider View and a title TextView, which
 * bind looks up in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.briravio.REDcity.redcity.R;

public final class FramedTextBinding {
    public final View dividerView;
    public final FrameLayout rootView;
    public final TextView titleView;

    public FramedTextBinding(FrameLayout frameLayout, View view, TextView textView) {
        this.rootView = frameLayout;
        this.dividerView = view;
        this.titleView = textView;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a parent, and
     * the caller must add it to a hierarchy itself.
     */
    public static FramedTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FramedTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.framed_text, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FramedTextBinding bind(View view) {
        // If frame_divider is missing, i still holds its ID and the title is never looked up; if
        // only frame_title is missing, the message names frame_title.
        int i = R.id.frame_divider;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.frame_divider);
        if (findChildViewById != null) {
            i = R.id.frame_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.frame_title);
            if (textView != null) {
                return new FramedTextBinding((FrameLayout) view, findChildViewById, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
