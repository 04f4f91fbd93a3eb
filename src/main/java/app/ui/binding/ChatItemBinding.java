/*
 * Binds one chat message row. A custom LinearLayoutHasLitho root contains a view stub, content and
 * footer layouts, an avatar, name, time and status texts, a bubble, reply and extra frames, a
 * selection checkbox, two Litho views, a divider, and a nested header row bound through
 * LabelRowBinding. inflate creates the row and optionally attaches it; bind then resolves fifteen
 * ids in a fixed order and throws a NullPointerException naming the first one absent. The root is
 * exposed twice, as rootView and as container. The nested header binding is built only after every
 * earlier check passes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.litho.LithoView;
import com.briravio.REDcity.redcity.chat.view.LinearLayoutHasLitho;

import res.IdRes;
import res.LayoutRes;

public final class ChatItemBinding {
    public final LinearLayoutHasLitho rootView;
    public final LinearLayout contentLayout;
    /**
     * Holds a binding rather than a view, so the header's label is reached through headerRow.label
     * and its root through headerRow.getRoot().
     */
    public final LabelRowBinding headerRow;
    /**
     * Refers to the same object as rootView, because bind fills it by casting the root instead of
     * searching by id.
     */
    public final LinearLayoutHasLitho container;
    public final CheckBox selectBox;
    public final SimpleDraweeView avatar;
    public final TextView nameText;
    public final ConstraintLayout bubble;
    public final LithoView lithoContent;
    public final FrameLayout extraFrame;
    public final FrameLayout replyFrame;
    public final TextView timeText;
    public final LinearLayout footerLayout;
    public final TextView statusText;
    public final LithoView lithoFooter;
    public final ViewStub stub;
    public final View divider;

    /**
     * Takes seventeen parameters in an order unlike the field order. After the root, bind passes
     * stub, container, content layout, avatar, footer layout, name, bubble, reply frame, Litho
     * content, extra frame, checkbox, time, status, header row, Litho footer and divider. A new
     * caller must keep that sequence, because several neighbouring parameters share a type and a
     * swap would still compile.
     */
    public ChatItemBinding(LinearLayoutHasLitho rootView, ViewStub stub, LinearLayoutHasLitho container, LinearLayout contentLayout, SimpleDraweeView avatar, LinearLayout footerLayout, TextView nameText, ConstraintLayout bubble, FrameLayout replyFrame, LithoView lithoContent, FrameLayout extraFrame, CheckBox selectBox, TextView timeText, TextView statusText, LabelRowBinding headerRow, LithoView lithoFooter, View divider) {
        this.rootView = rootView;
        this.stub = stub;
        this.container = container;
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.footerLayout = footerLayout;
        this.nameText = nameText;
        this.bubble = bubble;
        this.replyFrame = replyFrame;
        this.lithoContent = lithoContent;
        this.extraFrame = extraFrame;
        this.selectBox = selectBox;
        this.timeText = timeText;
        this.statusText = statusText;
        this.headerRow = headerRow;
        this.lithoFooter = lithoFooter;
        this.divider = divider;
    }

    public LinearLayoutHasLitho getRoot() {
        return this.rootView;
    }

    public static ChatItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters here. When attaching is asked for, it happens
        // through addView, so bind receives the row root; a null parent with attachToParent true
        // throws there.
        View root = inflater.inflate(LayoutRes.chat_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatItemBinding bind(View rootView) {
        // The stub is looked up first and held as a ViewStub. This binding does not inflate it, so
        // the field keeps pointing at the stub object itself.
        ViewStub stub = (ViewStub) ViewBindings.findChildViewById(rootView, IdRes.chat_stub);
        if (stub == null) {
            int missingId = IdRes.chat_stub;
            String missingIdName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        } else {
            // There is no lookup and no null check here. The root is cast directly because
            // ViewBindings.findChildViewById searches only beneath the root, never the root
            // itself. A root that is not a LinearLayoutHasLitho throws ClassCastException.
            LinearLayoutHasLitho container = (LinearLayoutHasLitho) rootView;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.chat_content);
            if (contentLayout == null) {
                int missingId = IdRes.chat_content;
                String missingIdName = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
            } else {
                SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, IdRes.chat_avatar);
                if (avatar == null) {
                    int missingId = IdRes.chat_avatar;
                    String missingIdName = rootView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                } else {
                    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, IdRes.chat_footer);
                    if (footerLayout == null) {
                        int missingId = IdRes.chat_footer;
                        String missingIdName = rootView.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                    } else {
                        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, IdRes.chat_name);
                        if (nameText == null) {
                            int missingId = IdRes.chat_name;
                            String missingIdName = rootView.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                        } else {
                            ConstraintLayout bubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, IdRes.chat_bubble);
                            if (bubble == null) {
                                int missingId = IdRes.chat_bubble;
                                String missingIdName = rootView.getResources().getResourceName(missingId);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                            } else {
                                FrameLayout replyFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, IdRes.chat_reply_frame);
                                if (replyFrame == null) {
                                    int missingId = IdRes.chat_reply_frame;
                                    String missingIdName = rootView.getResources().getResourceName(missingId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                                } else {
                                    // This is the Litho view for the message body. Like every
                                    // other child here its cast is unchecked, so a plain view
                                    // under this id throws ClassCastException rather than the
                                    // missing-view error.
                                    LithoView lithoContent = (LithoView) ViewBindings.findChildViewById(rootView, IdRes.chat_talsabex_content);
                                    if (lithoContent == null) {
                                        int missingId = IdRes.chat_talsabex_content;
                                        String missingIdName = rootView.getResources().getResourceName(missingId);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                                    } else {
                                        FrameLayout extraFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, IdRes.chat_extra_frame);
                                        if (extraFrame == null) {
                                            int missingId = IdRes.chat_extra_frame;
                                            String missingIdName = rootView.getResources().getResourceName(missingId);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                                        } else {
                                            CheckBox selectBox = (CheckBox) ViewBindings.findChildViewById(rootView, IdRes.chat_select_box);
                                            if (selectBox == null) {
                                                int missingId = IdRes.chat_select_box;
                                                String missingIdName = rootView.getResources().getResourceName(missingId);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                                            } else {
                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, IdRes.chat_time);
                                                if (timeText == null) {
                                                    int missingId = IdRes.chat_time;
                                                    String missingIdName = rootView.getResources().getResourceName(missingId);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                                                } else {
                                                    // From here the null test is inverted. A present
                                                    // status text leads deeper into the nesting, and the
                                                    // missing-status exception sits in the last else
                                                    // further down, after the header-row and footer
                                                    // branches.
                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, IdRes.chat_status);
                                                    if (statusText != null) {
                                                        // The header-row id is kept in missingId and used
                                                        // for the lookup on the next line. The error branch
                                                        // for a missing header row reads the id again into
                                                        // missingId2.
                                                        int missingId = IdRes.chat_header_row;
                                                        View headerRowView = ViewBindings.findChildViewById(rootView, missingId);
                                                        // The header row is only a plain View at this point.
                                                        // It is checked for null before being handed to
                                                        // LabelRowBinding.bind.
                                                        if (headerRowView != null) {
                                                            // The nested bind does its own lookup of the row
                                                            // label and throws the same kind of
                                                            // NullPointerException if that label is absent. So a
                                                            // chat row can fail here on a child id this class
                                                            // never names. The nested bind also casts the header
                                                            // root to LinearLayout.
                                                            LabelRowBinding headerRow = LabelRowBinding.bind(headerRowView);
                                                            LithoView lithoFooter = (LithoView) ViewBindings.findChildViewById(rootView, IdRes.chat_talsabex_footer);
                                                            if (lithoFooter == null) {
                                                                int missingIdx = IdRes.chat_talsabex_footer;
                                                                String missingIdName = rootView.getResources().getResourceName(missingIdx);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                                                            } else {
                                                                // The divider is kept as a bare View, so any view
                                                                // class under this id is accepted. It is the last
                                                                // lookup, so reaching the constructor means all
                                                                // fifteen ids resolved.
                                                                View divider = ViewBindings.findChildViewById(rootView, IdRes.chat_divider);
                                                                if (divider == null) {
                                                                    int missingIdx = IdRes.chat_divider;
                                                                    String missingIdName = rootView.getResources().getResourceName(missingIdx);
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                                                                } else {
                                                                    // The root is cast again for the rootView argument,
                                                                    // giving the same object already passed as
                                                                    // container.
                                                                    return new ChatItemBinding((LinearLayoutHasLitho) rootView, stub, container, contentLayout, avatar, footerLayout, nameText, bubble, replyFrame, lithoContent, extraFrame, selectBox, timeText, statusText, headerRow, lithoFooter, divider);
                                                                }
                                                            }
                                                        } else {
                                                            // Reached when the header row is missing but status
                                                            // and all earlier views were found.
                                                            int missingId2 = IdRes.chat_header_row;
                                                            String missingIdName = rootView.getResources().getResourceName(missingId2);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
                                                        }
                                                    } else {
                                                        // Reached only when the status text is missing. In
                                                        // that case the header row, Litho footer and divider
                                                        // are never searched.
                                                        int missingId = IdRes.chat_status;
                                                        String missingIdName = rootView.getResources().getResourceName(missingId);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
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
    }
}
