package app.chat;

import android.widget.ImageView;

/** The views of a row of the user's own message: those of any row, plus the send status icon. */
public interface MessageView extends MessageViewsWithCreator {
    ImageView getStatusView();
}
