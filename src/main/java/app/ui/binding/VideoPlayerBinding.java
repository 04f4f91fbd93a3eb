package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briravio.REDcity.redcity.media_ppe.player.REDCityVideoPlayerView;

import res.IdRes;
import res.LayoutRes;

/**
 * Holds the video player layout's views. All seven children are required, and the root must be a
 * FrameLayout.
 */
public final class VideoPlayerBinding {
    public final FrameLayout rootView;

    public final LinearLayout controlLayout;

    public final SeekBar seekBar;

    public final ProgressBar progressBar;

    public final REDCityVideoPlayerView videoPlayer;

    public final ImageButton playButton;

    public final TextView currentTimeText;

    public final TextView totalTimeText;

    public VideoPlayerBinding(
            FrameLayout rootView,
            LinearLayout controlLayout,
            SeekBar seekBar,
            ProgressBar progressBar,
            REDCityVideoPlayerView videoPlayer,
            ImageButton playButton,
            TextView currentTimeText,
            TextView totalTimeText) {
        this.rootView = rootView;
        this.controlLayout = controlLayout;
        this.seekBar = seekBar;
        this.progressBar = progressBar;
        this.videoPlayer = videoPlayer;
        this.playButton = playButton;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is control layout, seek bar, progress bar, player view, play button, then the
     * two time texts. When several views are absent, only the first in this order is reported.
     * Fixing it can then reveal the next.
     */
    public static VideoPlayerBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.video_control_layout;
            LinearLayout controlLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (controlLayout == null) {
                break missingId;
            }

            id = IdRes.video_seek_bar;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = IdRes.video_progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = IdRes.video_player_view;
            // The player view is a custom type. Any other view at this id throws
            // ClassCastException here, not the missing-view exception.
            REDCityVideoPlayerView videoPlayer = (REDCityVideoPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = IdRes.video_play_button;
            ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = IdRes.video_current_time_text;
            TextView currentTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentTimeText == null) {
                break missingId;
            }

            id = IdRes.video_total_time_text;
            TextView totalTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalTimeText == null) {
                break missingId;
            }

            // Only reached when every lookup returned non-null.
            return new VideoPlayerBinding((FrameLayout) rootView, controlLayout, seekBar, progressBar, videoPlayer,
                    playButton, currentTimeText, totalTimeText);
        }
        // The message carries the resource name of the first id that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static VideoPlayerBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the player root as the view given to bind. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutRes.video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
