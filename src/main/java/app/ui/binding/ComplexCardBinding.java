/*
 * Holds typed references to the views of the complex card layout, so callers can reach them
 * without repeated lookups. inflate builds the layout from LayoutRes.complexCard, optionally
 * attaches it, and hands it to bind. bind looks up each required child by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. The nested label row
 * is wrapped in its own LabelRowBinding, and every field is final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.litho.LithoView;
import com.briravio.REDcity.redcity.chat.view.LinearLayoutHasLitho;

import res.IdRes;
import res.LayoutRes;

public final class ComplexCardBinding {

    /**
     * Same object as rootLayout, because bind passes the inflated root for both.
     */
    public final LinearLayoutHasLitho rootView;

    public final SimpleDraweeView avatar;

    public final ConstraintLayout bannerFrame;

    public final FrameLayout headerFrame;

    public final LinearLayoutHasLitho rootLayout;

    public final FrameLayout footerFrame;

    public final ImageView icon;

    public final LinearLayout inner;

    public final LabelRowBinding labelRow;

    public final LithoView litho;

    public final ViewStub stub;

    public final TextView titleText;

    public final LithoView footerLitho;

    public final CheckBox checkBox;

    public final TextView subtitleText;

    /**
     * Parameter order differs from field declaration order, and bind must pass views in exactly
     * this order: the root goes first and third, and the ViewStub goes second.
     */
    public ComplexCardBinding(LinearLayoutHasLitho linearLayoutHasLitho, ViewStub viewStub, LinearLayoutHasLitho linearLayoutHasLitho2, LinearLayout linearLayout, SimpleDraweeView simpleDraweeView, ConstraintLayout constraintLayout, FrameLayout frameLayout, LithoView lithoView, FrameLayout frameLayout2, CheckBox checkBox, TextView textView, TextView textView2, ImageView imageView, LabelRowBinding labelRowBinding, LithoView lithoView2) {
        this.rootView = linearLayoutHasLitho;
        this.stub = viewStub;
        this.rootLayout = linearLayoutHasLitho2;
        this.inner = linearLayout;
        this.avatar = simpleDraweeView;
        this.bannerFrame = constraintLayout;
        this.headerFrame = frameLayout;
        this.litho = lithoView;
        this.footerFrame = frameLayout2;
        this.checkBox = checkBox;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.icon = imageView;
        this.labelRow = labelRowBinding;
        this.footerLitho = lithoView2;
    }

    /**
     * Expects view to be the root of the complex card layout, a LinearLayoutHasLitho; a root of
     * another type fails the cast below with a ClassCastException once the stub is found.
     */
    public static ComplexCardBinding bind(View view) {
        View findChildViewById;
        // i is reassigned before every lookup so that when a check fails it still holds the id
        // being searched, and the exception below can name it.
        int i = IdRes.cardStub;
        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
        if (viewStub != null) {
            // The cast happens only after the stub lookup succeeds, so a missing stub is reported
            // before the root type is checked.
            LinearLayoutHasLitho linearLayoutHasLitho = (LinearLayoutHasLitho) view;
            i = IdRes.cardInner;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = IdRes.cardAvatar;
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, i);
                if (simpleDraweeView != null) {
                    i = IdRes.cardBanner;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout != null) {
                        i = IdRes.cardHeaderFrame;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = IdRes.cardTalsabex;
                            LithoView lithoView = (LithoView) ViewBindings.findChildViewById(view, i);
                            if (lithoView != null) {
                                i = IdRes.cardFooterFrame;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (frameLayout2 != null) {
                                    i = IdRes.cardCheckBox;
                                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, i);
                                    if (checkBox != null) {
                                        i = IdRes.cardTitle;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = IdRes.cardSubtitle;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = IdRes.cardIcon;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                // The assignment inside the condition keeps i in
                                                // step: if the icon is missing, i still holds
                                                // cardIcon; if the label row is missing, i holds
                                                // cardLabelRow.
                                                if (imageView != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = IdRes.cardLabelRow))) != null) {
                                                    // The label row child is passed to
                                                    // LabelRowBinding.bind, so its inner views are
                                                    // wrapped by that class rather than stored as
                                                    // separate fields here.
                                                    LabelRowBinding bind = LabelRowBinding.bind(findChildViewById);
                                                    i = IdRes.cardFooterTalsabex;
                                                    LithoView lithoView2 = (LithoView) ViewBindings.findChildViewById(view, i);
                                                    if (lithoView2 != null) {
                                                        // Reached only when all thirteen child lookups
                                                        // returned non-null.
                                                        return new ComplexCardBinding(linearLayoutHasLitho, viewStub, linearLayoutHasLitho, linearLayout, simpleDraweeView, constraintLayout, frameLayout, lithoView, frameLayout2, checkBox, textView, textView2, imageView, bind, lithoView2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to here; for example, if the title view is absent,
        // i equals IdRes.cardTitle and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout parameters; when z is
     * true, the view is then added to viewGroup by hand before binding.
     */
    public static ComplexCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.complexCard, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the card's root view, which is the same object as rootLayout.
     */
    public LinearLayoutHasLitho getRoot() {
        return this.rootView;
    }
}
