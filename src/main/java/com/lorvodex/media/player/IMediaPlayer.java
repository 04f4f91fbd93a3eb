package com.lorvodex.media.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorvodex.media.player.misc.IMediaDataSource;
import com.lorvodex.media.player.misc.ITrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * Interface definitions for a media player.
 */
public interface IMediaPlayer {
  /**
   * Negative, like the I/O and malformed codes below. Every error code here must stay distinct,
   * since onError passes only the numbers.
   */
  int MEDIA_ERROR_IJK_PLAYER = -10000;
  /**
   * The video is streamed and its container is not valid for progressive
   * playback i.e the video's index (e.g moov atom) is not at the start of the
   * file.
   */
  int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
  /**
   * Media server died.
   */
  int MEDIA_ERROR_SERVER_DIED = 100;
  /**
   * Unspecified media player error.
   */
  int MEDIA_ERROR_UNKNOWN = 1;
  /**
   * Unsupported media or feature.
   */
  int MEDIA_ERROR_UNSUPPORTED = -1010;

  /**
   * Positive, unlike most error codes here. It must not collide with any other MEDIA_ERROR_ value.
   */
  int MEDIA_ERROR_R265_VDEC = 58;
  /**
   * File or network related operation errors.
   */
  int MEDIA_ERROR_IO = -1004;

  /**
   * Bitstream is not conforming to the related coding standard or file spec.
   */
  int MEDIA_ERROR_MALFORMED = -1007;
  /**
   * Operation timed out.
   */
  int MEDIA_ERROR_TIMED_OUT = -110;
  /**
   * Unspecified media player info.
   */
  int MEDIA_INFO_UNKNOWN = 1;
  /**
   * The player just pushed the very first video frame for rendering.
   */
  int MEDIA_INFO_VIDEO_RENDERING_START = 3;
  /**
   * MediaPlayer is temporarily pausing playback internally in order to
   * buffer more data.
   */
  int MEDIA_INFO_BUFFERING_START = 701;
  /**
   * MediaPlayer is resuming playback after filling buffers.
   */
  int MEDIA_INFO_BUFFERING_END = 702;
  /**
   * Bad interleaving means that a media has been improperly interleaved or
   * not interleaved at all, e.g has all the video samples first then all the
   * audio ones. Video is playing but a lot of disk seek may be happening.
   */
  int MEDIA_INFO_BAD_INTERLEAVING = 800;
  /**
   * The media cannot be seeked (e.g live stream)
   */
  int MEDIA_INFO_NOT_SEEKABLE = 801;
  /**
   * A new set of metadata is available.
   */
  int MEDIA_INFO_METADATA_UPDATE = 802;
  /**
   * Failed to handle timed text track properly.
   */
  int MEDIA_INFO_TIMED_TEXT_ERROR = 900;

  /**
   * Subtitle track was not supported by the media framework.
   */
  int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;
  /**
   * Reading the subtitle track takes too long.
   */
  int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;
  /**
   * The player just rendered the very first audio sample.
   */
  int MEDIA_INFO_AUDIO_RENDERING_START = 10002;

  /**
   * These info codes are grouped by name, not by value: 700 and 703 sit next to the 701 and 702
   * buffering pair. Check the whole list before adding a number.
   */
  int MEDIA_INFO_NETWORK_BANDWIDTH = 703;
  int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
  int MEDIA_INFO_AUDIO_DECODED_START = 10003;
  int MEDIA_INFO_VIDEO_DECODED_START = 10004;
  int MEDIA_INFO_OPEN_INPUT = 10005;
  int MEDIA_INFO_FIND_STREAM_INFO = 10006;
  int MEDIA_INFO_COMPONENT_OPEN = 10007;
  /**
   * The player just pushed the very first video frame for rendering after a seek.
   */
  int MEDIA_INFO_VIDEO_SEEK_RENDERING_START = 10008;
  /**
   * The player just pushed the very first audio frame for rendering after a seek.
   */
  int MEDIA_INFO_AUDIO_SEEK_RENDERING_START = 10009;
  /**
   * The player just pushed the very first video packet into decoder.
   */
  int MEDIA_INFO_VIDEO_FIRST_PACKET_IN_DECODER = 10010;
  /**
   * The player has started and is playing now.
   */
  int MEDIA_INFO_VIDEO_START_ON_PLAYING = 10011;
  /**
   * The player received video SEI info.
   */
  int MEDIA_INFO_VIDEO_SEI_INFO = 10012;
  /**
   * The codes from 10001 through 10017 are all taken with no gaps, so the next free value in that
   * run is 10018.
   */
  int MEDIA_INFO_AUDIO_PCMDB_INFO = 10013;
  int MEDIA_INFO_URL_CHANGE                  = 10014;
  int MEDIA_INFO_VIDEO_STREAM_ADDED          = 10015;
  int MEDIA_INFO_SUBTITLE_ERROR              = 10016;
  int MEDIA_INFO_PLAYBACK_BUFFER             = 10017;

  /**
   * This is the lowest of the 10000-range info codes, though it is declared after the others.
   * 10000 itself is not used as an info code.
   */
  int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;
  /**
   * Seek completion codes have their own block starting at 10100, so a new seek code would be
   * 10103 and would leave the 10001 to 10017 run untouched.
   */
  int MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE = 10100;
  int MEDIA_INFO_MEDIA_SEEK_LOOP_COMPLETE = 10101;
  int MEDIA_INFO_MEDIA_SEEK_REQ_COMPLETE = 10102;
  /**
   * The player was started as the next player.
   */
  int MEDIA_INFO_STARTED_AS_NEXT = 2;

  /**
   * Zero means unknown, so an unset or default int is read as unknown rather than as a real
   * decoder.
   */
  int PROPV_DECODER_UNKNOWN = 0;
  int PROPV_DECODER_AVCODEC = 1;
  int PROPV_DECODER_MEDIACODEC = 2;
  int PROPV_DECODER_VIDEOTOOLBOX = 3;
  int PROPV_DECODER_OPENDECODER_SOFTWARE = 4;
  int PROPV_DECODER_OPENDECODER_HARDWARE = 5;

  /**
   * Category numbers start at 1, so 0 is not a valid category.
   */
  int OPT_CATEGORY_FORMAT = 1;
  int OPT_CATEGORY_CODEC = 2;
  int OPT_CATEGORY_SWS = 3;
  int OPT_CATEGORY_PLAYER = 4;

  /**
   * Levels rise with severity, from VERBOSE at 2 to FATAL at 7, with SILENT at 8 above them all.
   * Keep this order if levels are compared as thresholds.
   */
  int LOG_UNKNOWN = 0;
  int LOG_DEFAULT = 1;
  int LOG_VERBOSE = 2;
  int LOG_DEBUG = 3;
  int LOG_INFO = 4;
  int LOG_WARN = 5;
  int LOG_ERROR = 6;
  int LOG_FATAL = 7;
  int LOG_SILENT = 8;

  void setDisplay(SurfaceHolder sh);

  /**
   * Every data source setter declares IllegalStateException. Only the IMediaDataSource overload
   * declares no checked exception.
   */
  void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

  void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

  void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException;

  void setDataSource(IMediaDataSource mediaDataSource);

  String getDataSource();

  void setDataSourceJson(Context context, String dataSourceJson, int type) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

  void setLiveStreamId(int streamId);

  void prepareAsync() throws IllegalStateException;

  void startFadeIn();

  void start() throws IllegalStateException;

  void stop() throws IllegalStateException;

  void pause() throws IllegalStateException;

  void preCreateStart();

  void restartRecording();

  /**
   * @param msec in millisecond
   * @throws IllegalStateException
   */
  void seekTo(long msec) throws IllegalStateException;

  /**
   * Deprecated, but still part of the interface, so every implementation must still provide it.
   */
  @Deprecated
  boolean isPlayable();

  /**
   * @return in millisecond
   * @throws IllegalStateException
   */
  long getCurrentPosition();

  /**
   * @return in millisecond
   * @throws IllegalStateException
   */
  long getDuration();

  int getVideoWidth();

  int getVideoHeight();

  /**
   * The ratio comes as a separate numerator and denominator so no precision is lost. For example,
   * width 720 with 4 over 3 scales to 960. Check for a zero denominator before dividing.
   */
  int getVideoSarNum();

  int getVideoSarDen();

  /**
   * Checks whether the MediaPlayer is playing.
   *
   * @return true if currently playing, false otherwise
   * @throws IllegalStateException if the internal player engine has not been
   *                               initialized or has been released.
   */
  boolean isPlaying();

  boolean isRendering();

  int getPlayerState();

  void setSurface(Surface surface);

  void setSurfaceView(SurfaceView surfaceView);

  void setScreenOnWhilePlaying(boolean screenOn);

  int getAudioSessionId();

  MediaInfo getMediaInfo();

  /**
   * With an int argument, Java picks the long overload over the float one, because long converts
   * to float. Cast the value or use a float literal such as 1.0f to reach the float version.
   */
  void setOption(int category, String name, String value);

  void setOption(int category, String name, long value);

  void setOption(int category, String name, float value);

  void release();

  void reset();

  void setAudioStreamType(int streamType);

  void setLooping(boolean looping);

  boolean isLooping();

  void setOnPreparedListener(OnPreparedListener listener);

  void setOnCompletionListener(OnCompletionListener listener);

  void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

  void setOnBprearedListener(OnBprearedListener listener);

  void setOnSeekCompleteListener(OnSeekCompleteListener listener);

  void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

  void setOnErrorListener(OnErrorListener listener);

  void setOnInfoListener(OnInfoListener listener);

  void setOnTimedTextListener(OnTimedTextListener listener);

  void setLogLevel(int level);

  void setCallbackLogLevel(int level);

  void setMute(boolean mute);

  float getSpeed(float speed);

  void setSpeed(float speed);

  ITrackInfo[] getTrackInfo();

  @Deprecated
  void setWakeMode(Context context, int mode);

  void setVolume(float leftVolume, float rightVolume);

  void setOnSelectUrlListener(OnUrlSelectListener listener);

  void setSubtitleOn(boolean on);

  float getAudioBitRate();

  float getVideoBitRate();

  long getTcpSpeed();

  void setPlayerCountSdkInputData(String sdkInputData) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

  int loadPlayerCountSdkSym();

  void setCacheSdkInputData(String sdkInputData, int size) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

  int loadCacheSdkSym();

  void setCacheShare(int type) throws IllegalStateException;

  boolean getSubtitleOn();

  void setOnControlMessageListener(OnControlMessageListener listener);

  int readMetadata(String key) throws IllegalStateException;

  int readDns(String domain, String address);

  void setOnNetworkQualityListener(OnNetworkQualityListener listener);

  @Deprecated
  void setKeepInBackground(boolean keepInBackground);

  long getHttpRequestCount();

  long getPcdnSource();

  long getPktTotalSize();

  long getNetworkQualitySpeed();

  long getNetworkQualityScore();

  long getBitRate();

  void setSubtitleJson(String json);

  float getVideoDecodeFramesPerSecond();

  long getFramesDroppedAudio();

  long getBitrateAudio();

  long getVideoCachedPackets();

  long getAudioCachedBytes();

  long getConsumeStatisticByteCount();

  long getDroppedVideoFrameCount();

  long getVideoPacketCount();

  long getSourcFpsAudio();

  long getSourcFpsVideo();

  long getDnsTime();

  String getPlayerAddress();

  long getAudioCachedPackets();

  long getVideoCachedBytes();

  long getFinallyReadSize();

  boolean getMute();

  long getFirstDynamicBufferPlayerPreload();

  long getDisablePcdnType();

  float getVideoOutputFramesPerSecond();

  long getPretransferTime();

  long getTcpTime();

  @Deprecated
  void setLogEnabled(boolean enabled);

  String getDynamicBufferString();

  String getUrlInfo() throws IllegalStateException;

  long getLiveFailureCode();

  long getLastTcpSpeed();

  float getDropFrameRate();

  long getFirstTcpReadTime();

  long getBufferTimeVideo();

  long getNetworkQualityPcdnSpeed();

  long getHttpRequestFailCount();

  String getPlayUrl() throws IllegalStateException;

  long getVideoCachedDuration();

  float getAvUnsyncAverage();

  long getHttpRequestSucceedCount();

  long getAudioCachedDuration();

  float getDropPacketRateBeforeDecode();

  long getSeekLoadDuration();

  long getCacheStatisticFilePos();

  long getDownloadType();

  long getNetworkQualityCdnSpeed();

  long getFramesDroppedVideo();

  long getDroppedVideoPacketCount();

  long getSslTime();

  long getBufferFrameVideo();

  long getAsyncStatisticBufCapacity();

  @TargetApi(14)
  void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

  long getLiveConnectionReuse();

  long getTrafficStatisticPCDNByteCount();

  float getVmaf();

  long getRealCacheBytes();

  long getCacheStatisticPhysicalPos();

  String getSubtitleLanguage();

  long getBitrateVideo();

  long getAlreadyCachedSize();

  float getCacheSdkThreshold();

  long getCacheStatisticCountBytes();

  long getStreamGopTime();

  long getNetworkQualityLevel();

  void setSubtitleLanguage(String language);

  void setOnSubtitleTextDisplayListener(OnSubtitleTextDisplayListener listener);

  int getSelectedAudioStream();

  void setOnNativeInvokeListener(OnNativeInvokeListener listener);

  long getTrafficStatisticInetByteCount();

  long getRenderingLagCount();

  int getVideoDecoder();

  long getTrafficStatisticByteCount();

  long getReceiveTime();

  long getMaxBufferSize();

  long getFileSize();

  long getAsyncStatisticBufForwards();

  float getLeftVolume();

  long getTrafficStatisticCDNByteCount();

  long getTrafficStatisticInet6ByteCount();

  long getRenderFpsAudio();

  void uploadRedDownloadReleaseInfo();

  long getAsyncStatisticBufBackwards();

  long getRenderingLagTime();

  String getLivePlayListInfo();

  long getBufferTimeAudio();

  long getRenderEglError();

  long getTotalRenderFrameCount();

  float getSumAvDiff();

  long getBufferFrameAudio();

  long getVideoRenderFrameCount();

  long getCacheStatisticFileForwards();

  float getRightVolume();

  public interface OnPreparedListener {
    void onPrepared(IMediaPlayer mp, PlayerEvent playerEvent);
  }

  public interface OnBprearedListener {
    void onBpreared(IMediaPlayer mp, PlayerEvent playerEvent);
  }

  public interface OnCompletionListener {
    void onCompletion(IMediaPlayer mp);
  }

  public interface OnBufferingUpdateListener {
    void onBufferingUpdate(IMediaPlayer mp, int percent);
  }

  public interface OnSeekCompleteListener {
    void onSeekComplete(IMediaPlayer mp);
  }

  public interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                            int sarNum, int sarDen);
  }

  public interface OnErrorListener {
    /**
     * Error and info codes overlap, since both define 1. Interpret what according to the callback
     * that delivered it.
     */
    boolean onError(IMediaPlayer mp, int what, int extra);
  }

  public interface OnInfoListener {
    boolean onInfo(IMediaPlayer mp, int what, int extra, PlayerEvent playerEvent);
  }

  interface OnTimedTextListener {
    void onTimedText(IMediaPlayer mp, IjkTimedText text);
  }

  public interface OnControlMessageListener {
    String onControlResolveSegmentUrl(int segment);
  }

  public interface OnSubtitleTextDisplayListener {
    void onSubtitleTextDisplay(String text);
  }

  interface OnNetworkQualityListener {
    void onNetworkQuality(IMediaPlayer iMediaPlayer, int score, int level);
  }

  public interface OnNativeInvokeListener {
    /**
     * Control keys sit far above the EVENT_ values, so the single key argument of onNativeInvoke
     * can carry either kind without a clash. 131076 and 131078 are unused.
     */
    int CTRL_WILL_TCP_OPEN = 131073;
    int CTRL_DID_TCP_OPEN = 131074;
    int CTRL_WILL_HTTP_OPEN = 131075;
    int CTRL_WILL_LIVE_OPEN = 131077;
    int CTRL_WILL_CONCAT_RESOLVE_SEGMENT = 131079;

    /**
     * Event numbers are not in declaration order. EVENT_NETWORK_DONE is 8 though it is listed
     * last, and the 4099 run jumps from 4105 to 4112 and then 4115.
     */
    int EVENT_WILL_HTTP_OPEN = 1;
    int EVENT_DID_HTTP_OPEN = 2;
    int EVENT_WILL_HTTP_SEEK = 3;
    int EVENT_DID_HTTP_SEEK = 4;
    int EVENT_WILL_DNS_PARSE = 5;
    int EVENT_DID_DNS_PARSE = 6;
    int EVENT_IJKMEDIACODC_INFO = 16;
    int EVENT_CACHE_STATISTIC = 4099;
    int EVENT_CRONET_NETWORK_STATISTIC = 4100;
    int EVENT_DEFAULT_TCP_RECV_BUFFER = 4101;
    int EVENT_ERROR = 4102;
    int EVENT_PCDN_SOURCE = 4103;
    int EVENT_PCDN_SWITCH_INFO = 4104;
    int EVENT_FIRST_CATON_OFFSET = 4105;
    int EVENT_CONTAIN_PCDN_STREAM = 4112;
    int EVENT_HTTP_HEADER_INFO = 4115;
    int EVENT_NETWORK_DONE = 8;

    /**
     * Bundle lookups match the exact string, so a changed spelling does not fail loudly. The value
     * is just missing and reads as null or 0.
     */
    String ARG_URL = "url";
    String ARG_SEGMENT_INDEX = "segment_index";
    String ARG_RETRY_COUNTER = "retry_counter";

    String ARG_ERROR = "error";
    String ARG_FAMILY = "family";
    String ARG_IP = "ip";
    String ARG_PORT = "port";
    String ARG_FD = "fd";

    String ARG_OFFSET = "offset";
    String ARG_HTTP_CODE = "http_code";
    String ARG_FILE_SIZE = "file_size";
    String ARG_HTTP_DNS_STATUS = "http_dns_status";
    String ARG_DNS_TYPE = "dns_type";

    String ARG_CODEC_TYPE = "codec_type";
    String ARG_CODEC_NAME = "codec_name";
    String ARG_CODEC_RANK = "codec_rank";

    boolean onNativeInvoke(int key, Bundle bundle);
  }

  public interface OnUrlSelectListener {
    String onUrlSelect(IMediaPlayer mp, String url, int index);
  }
}
