package app.chat;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.litho.LithoView;
import com.briravio.REDcity.redcity.chat.view.LinearLayoutHasLitho;

/**
 * The views of one chat row that the holders and content bindings fill, as the adapter maps them
 * from a row binding. Java getters, so Kotlin callers may read them as properties.
 */
public interface MessageViewsWithCreator {
    View getItemView();
    LinearLayoutHasLitho getLitho();
    TextView getCreatorNameView();
    ViewGroup getBubbleView();
    TextView getSeqView();
    CheckBox getSelectView();
    ViewStub getAsrStub();
    TextView getSendTimeView();
    View getStatusLayout();
    LithoView getReactionView();
    SimpleDraweeView getAvatarView();
    ViewGroup getContentContainer();
    View getUnreadDot();
    LithoView getRefContentView();
    View getRefContentWrapper();
}
