/*
 * Gathers the chat input layout's views into one holder under an outer LinearLayout root: two
 * dividers, nested linear and frame layouts, image views, a rich text editor, two item views and
 * the send label. The class takes an existing view tree and does not inflate one, so the caller
 * passes an already built root to bind. bind looks up each child by id in a fixed order and
 * constructs the holder only when all are found. getRoot returns that same root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravio.REDcity.redcity.chat.input.ChatInputItemsPackView;
import com.briravio.REDcity.redcity.chat.input.ChatInputItemsView;
import com.briravio.REDcity.redcity.chat.view.wyswyg.RichTextEditor;

import res.IdRes;

public final class ChatInputBinding {
    public final LinearLayout rootView;

    public final View divider1;

    public final View divider2;

    public final LinearLayout layout1;

    public final LinearLayout layout2;

    public final LinearLayout layout3;

    public final ImageView image1;

    public final LinearLayout layout4;

    public final RichTextEditor richEditor;

    public final ImageView image2;

    public final ChatInputItemsPackView itemsPackView;

    public final ImageView image3;

    public final ChatInputItemsView itemsView;

    public final FrameLayout frame1;

    public final LinearLayout layout5;

    public final LinearLayout layout6;

    public final FrameLayout frame2;

    public final TextView sendText;

    public final FrameLayout frame3;

    /**
     * The constructor only stores its arguments and checks none of them for null. Instances built
     * directly, rather than through bind, may therefore hold null fields.
     */
    public ChatInputBinding(
            LinearLayout rootView,
            View divider1,
            View divider2,
            LinearLayout layout1,
            LinearLayout layout2,
            LinearLayout layout3,
            ImageView image1,
            LinearLayout layout4,
            RichTextEditor richEditor,
            ImageView image2,
            ChatInputItemsPackView itemsPackView,
            ImageView image3,
            ChatInputItemsView itemsView,
            FrameLayout frame1,
            LinearLayout layout5,
            LinearLayout layout6,
            FrameLayout frame2,
            TextView sendText,
            FrameLayout frame3) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.image1 = image1;
        this.layout4 = layout4;
        this.richEditor = richEditor;
        this.image2 = image2;
        this.itemsPackView = itemsPackView;
        this.image3 = image3;
        this.itemsView = itemsView;
        this.frame1 = frame1;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.frame2 = frame2;
        this.sendText = sendText;
        this.frame3 = frame3;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each step sets id before its lookup, so when a lookup returns null the break leaves id equal
     * to the missing view's id, and the error path turns that into a resource name for the
     * message. The checks stop at the first miss; views after it are not looked up.
     */
    public static ChatInputBinding bind(View rootView) {
        int id;
        missingId: {
            // The dividers are kept as plain View, so no cast is applied and a view of any type
            // with these ids is accepted.
            id = IdRes.chat_divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = IdRes.chat_divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = IdRes.chat_layout1;
            LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = IdRes.chat_layout2;
            LinearLayout layout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = IdRes.chat_layout3;
            LinearLayout layout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = IdRes.chat_image1;
            ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = IdRes.chat_layout4;
            LinearLayout layout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout4 == null) {
                break missingId;
            }

            id = IdRes.chat_rich_editor;
            // The cast to the editor type throws ClassCastException if the view with this id is of
            // another class. Only a null result leads to the missing-id message.
            RichTextEditor richEditor = (RichTextEditor) ViewBindings.findChildViewById(rootView, id);
            if (richEditor == null) {
                break missingId;
            }

            id = IdRes.chat_image2;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = IdRes.chat_items_pack_view;
            ChatInputItemsPackView itemsPackView = (ChatInputItemsPackView) ViewBindings.findChildViewById(rootView, id);
            if (itemsPackView == null) {
                break missingId;
            }

            id = IdRes.chat_image3;
            ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = IdRes.chat_items_view;
            ChatInputItemsView itemsView = (ChatInputItemsView) ViewBindings.findChildViewById(rootView, id);
            if (itemsView == null) {
                break missingId;
            }

            id = IdRes.chat_frame1;
            FrameLayout frame1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame1 == null) {
                break missingId;
            }

            id = IdRes.chat_layout5;
            LinearLayout layout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout5 == null) {
                break missingId;
            }

            id = IdRes.chat_layout6;
            LinearLayout layout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout6 == null) {
                break missingId;
            }

            id = IdRes.chat_frame2;
            FrameLayout frame2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame2 == null) {
                break missingId;
            }

            id = IdRes.chat_send_text;
            TextView sendText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            id = IdRes.chat_frame3;
            FrameLayout frame3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame3 == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the field order.
            // Swapping two of the same type, such as layout1 and layout2, would compile but bind
            // the wrong views.
            return new ChatInputBinding((LinearLayout) rootView, divider1, divider2, layout1, layout2, layout3, image1,
                    layout4, richEditor, image2, itemsPackView, image3, itemsView, frame1, layout5, layout6, frame2,
                    sendText, frame3);
        }
        // getResourceName converts the numeric id to its package:type/entry form for the message.
        // The exception thrown is NullPointerException, so callers that handle missing views must
        // catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
