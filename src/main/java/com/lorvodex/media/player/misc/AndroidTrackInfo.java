/*
 * Wraps each of a MediaPlayer's tracks as an ITrackInfo. fromMediaPlayer asks the player for its
 * track array and builds one wrapper per entry, in the same order, and the getters then read the
 * wrapped track.
 */
package com.lorvodex.media.player.misc;

import android.media.MediaPlayer;

/** ITrackInfo over android.media.MediaPlayer's track info. */
public class AndroidTrackInfo implements ITrackInfo {
    private final MediaPlayer.TrackInfo mTrackInfo;

    private AndroidTrackInfo(MediaPlayer.TrackInfo trackInfo) {
        mTrackInfo = trackInfo;
    }

    /** The player's tracks, or null when it has none to report (not prepared, or it failed). */
    public static AndroidTrackInfo[] fromMediaPlayer(MediaPlayer mp) {
        MediaPlayer.TrackInfo[] trackInfos;
        try {
            trackInfos = mp.getTrackInfo();
        } catch (RuntimeException e) {
            // MediaPlayer.getTrackInfo throws when the player is in a state that doesn't allow the
            // call, so that case is reported as no tracks and the caller does not fail.
            return null;
        }
        if (trackInfos == null) {
            return null;
        }
        AndroidTrackInfo[] result = new AndroidTrackInfo[trackInfos.length];
        for (int i = 0; i < trackInfos.length; i++) {
            result[i] = new AndroidTrackInfo(trackInfos[i]);
        }
        return result;
    }

    @Override
    public int getTrackType() {
        // A null wrapped track reads as type 0 here and as language "und" in getLanguage.
        return mTrackInfo == null ? 0 : mTrackInfo.getTrackType();
    }

    @Override
    public String getLanguage() {
        return mTrackInfo == null ? "und" : mTrackInfo.getLanguage();
    }
}
