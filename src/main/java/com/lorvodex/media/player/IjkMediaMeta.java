package com.lorvodex.media.player;

/** The media's metadata as the native player reports it; the Android back end fills none. */
public class IjkMediaMeta {
}
