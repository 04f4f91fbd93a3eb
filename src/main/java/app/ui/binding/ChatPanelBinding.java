/*
 * Holds typed references to the views of a chat panel layout rooted in a LinearLayout, so callers
 * use fields instead of repeated id lookups. inflate builds the view tree and passes its root to
 * bind. bind resolves each child id in a fixed order and either returns a complete binding or
 * throws naming the first id it could not find. Four children are included layouts, and bind hands
 * them to their own binding classes.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briravio.REDcity.redcity.chat.widget.PinMessageListLayout;

public final class ChatPanelBinding {
    public final LinearLayout root;
    /**
     * header, input, menu and footer are nested bindings for included layouts; the views inside
     * them are reached through those bindings' fields.
     */
    public final ImageGridBinding header;
    public final ChatInputBinding input;
    public final FrameRootBinding menu;
    public final LinearLayout toolbar;
    public final ColumnsBinding footer;
    public final SimpleDraweeView avatar;
    public final ImageView icon;
    public final TextView titleText;
    public final LinearLayout container;
    public final PinMessageListLayout pinList;
    public final RecyclerView messageList;
    public final FrameLayout overlay;
    public final View emptyView;

    public ChatPanelBinding(LinearLayout root,
            ImageGridBinding header,
            ChatInputBinding input,
            FrameRootBinding menu,
            LinearLayout toolbar,
            ColumnsBinding footer,
            SimpleDraweeView avatar,
            ImageView icon,
            TextView titleText,
            LinearLayout container,
            PinMessageListLayout pinList,
            RecyclerView messageList,
            FrameLayout overlay,
            View emptyView) {
        this.root = root;
        this.header = header;
        this.input = input;
        this.menu = menu;
        this.toolbar = toolbar;
        this.footer = footer;
        this.avatar = avatar;
        this.icon = icon;
        this.titleText = titleText;
        this.container = container;
        this.pinList = pinList;
        this.messageList = messageList;
        this.overlay = overlay;
        this.emptyView = emptyView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated with attachToRoot false, so a given parent only supplies layout
     * parameters. The view is then added by hand when attachToParent is true, and parent must be
     * non-null in that case.
     */
    public static ChatPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(res.LayoutRes.chatPanel, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Each lookup first stores its id in id, so a null result breaks out of the labelled block
     * with id naming exactly the missing view. ViewBindings.findChildViewById searches only the
     * children of rootView, never the root itself.
     */
    public static ChatPanelBinding bind(View rootView) {
        int id = res.IdRes.header;
        missing: {
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missing;
            }
            // The nested bind runs before later ids are checked, so a view missing inside the
            // included header surfaces as that binding's exception, ahead of any missing view
            // later in this list.
            ImageGridBinding headerBind = ImageGridBinding.bind(header);

            id = res.IdRes.input;
            View input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missing;
            }
            ChatInputBinding inputBind = ChatInputBinding.bind(input);

            id = res.IdRes.menu;
            View menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missing;
            }
            FrameRootBinding menuBind = FrameRootBinding.bind(menu);

            id = res.IdRes.toolbar;
            LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }

            id = res.IdRes.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missing;
            }
            ColumnsBinding footerBind = ColumnsBinding.bind(footer);

            id = res.IdRes.avatar;
            SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missing;
            }

            id = res.IdRes.titleIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missing;
            }

            id = res.IdRes.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missing;
            }

            id = res.IdRes.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missing;
            }

            id = res.IdRes.pinList;
            PinMessageListLayout pinList = (PinMessageListLayout) ViewBindings.findChildViewById(rootView, id);
            if (pinList == null) {
                break missing;
            }

            id = res.IdRes.list;
            RecyclerView messageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missing;
            }

            id = res.IdRes.overlay;
            FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missing;
            }

            id = res.IdRes.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missing;
            }

            // The root is cast to LinearLayout only after every child was found, so a wrong root
            // type shows up as a ClassCastException rather than the missing-view message.
            return new ChatPanelBinding((LinearLayout) rootView, headerBind, inputBind, menuBind, toolbar, footerBind,
                    avatar, icon, titleText, container, pinList, messageList, overlay, emptyView);
        }

        // Reached only through break missing. If the avatar view is absent, for example, id still
        // holds res.IdRes.avatar and the message ends with that resource's full name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
