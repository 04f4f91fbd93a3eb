/*
 * Public mutable fields naming a player and its decoders, plus media metadata; all start null.
 */
package com.lorvodex.media.player;

public class MediaInfo {
  public IjkMediaMeta mMeta;

  public String mMediaPlayerName;
  public String mVideoDecoder;
  public String mVideoDecoderImpl;
  public String mAudioDecoder;
  public String mAudioDecoderImpl;

}
