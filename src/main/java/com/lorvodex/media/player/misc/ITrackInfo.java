package com.lorvodex.media.player.misc;

/** One track of the current media. */
public interface ITrackInfo {
    int getTrackType();

    String getLanguage();
}
