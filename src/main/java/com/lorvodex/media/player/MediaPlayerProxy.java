/*
 * Wraps one IMediaPlayer back end and presents it as an IMediaPlayer itself, sending almost every
 * call, argument, return value and exception straight through. Most listener setters install a
 * small wrapper on the back end, so callbacks report this proxy as the player instead of the back
 * end; a null listener is passed on as null. A few listener setters hand the caller's listener
 * over unwrapped. The setOption overloads, the logging setters and uploadRedDownloadReleaseInfo
 * have empty bodies, and readDns returns 0 without calling the back end. The only state is the
 * final back-end reference set in the constructor, which the protected field also makes reachable
 * from subclasses.
 */
package com.lorvodex.media.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorvodex.media.player.misc.IMediaDataSource;
import com.lorvodex.media.player.misc.ITrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * Implements IMediaPlayer entirely by delegation, and the class is not final, so a subclass can
 * override any single method and still use mBackEndMediaPlayer for the rest.
 */
public class MediaPlayerProxy implements IMediaPlayer {
    /**
     * The one player every call goes to. It is final, so a proxy stays bound to the same back end
     * for its whole life; the constructor does no null check, so a null back end makes the first
     * forwarded call throw NullPointerException.
     */
    protected final IMediaPlayer mBackEndMediaPlayer;

    /**
     * Stores the back end as given, without validating it or registering anything on it; wrapper
     * listeners are installed only later, through the setOn...Listener methods.
     */
    public MediaPlayerProxy(IMediaPlayer backEndMediaPlayer) {
        mBackEndMediaPlayer = backEndMediaPlayer;
    }

    /**
     * Exposes the wrapped player itself. Listeners registered directly on it skip the wrapping
     * done below, so their callbacks receive the back end rather than this proxy as the player
     * argument.
     */
    public IMediaPlayer getInternalMediaPlayer() {
        return mBackEndMediaPlayer;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mBackEndMediaPlayer.setDisplay(sh);
    }

    @TargetApi(14)
    @Override
    public void setSurface(Surface surface) {
        mBackEndMediaPlayer.setSurface(surface);
    }

    @Override
    public void setSurfaceView(SurfaceView view) {
        mBackEndMediaPlayer.setSurfaceView(view);
    }

    /**
     * The setDataSource overloads and setDataSourceJson catch nothing, so every exception the back
     * end throws reaches the caller unchanged.
     */
    @Override
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mBackEndMediaPlayer.setDataSource(context, uri);
    }

    /**
     * The JSON string and concurrentCount go to the back end untouched; the proxy neither parses
     * nor checks them, so an empty string or a count of zero is judged only by the back end.
     */
    @Override
    public void setDataSourceJson(Context context, String dataSourcesJson, int concurrentCount) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mBackEndMediaPlayer.setDataSourceJson(context, dataSourcesJson, concurrentCount);
    }

    @TargetApi(14)
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mBackEndMediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(FileDescriptor fd)
            throws IOException, IllegalArgumentException, IllegalStateException {
        mBackEndMediaPlayer.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mBackEndMediaPlayer.setDataSource(path);
    }

    /**
     * Unlike the other overloads, this one declares no checked exceptions, so through the proxy it
     * can fail only with unchecked ones.
     */
    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        mBackEndMediaPlayer.setDataSource(mediaDataSource);
    }

    /**
     * The proxy keeps no playback state and rejects nothing, so any rules on the order of data
     * source, prepareAsync, start, pause and stop are enforced only by the back end.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        mBackEndMediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        mBackEndMediaPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        mBackEndMediaPlayer.stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        mBackEndMediaPlayer.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mBackEndMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    /**
     * The size, position and decoder getters below hold no cache, so each call returns the back
     * end's value at that moment.
     */
    @Override
    public int getVideoWidth() {
        return mBackEndMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mBackEndMediaPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return mBackEndMediaPlayer.isPlaying();
    }

    @Override
    public boolean isRendering() {
        return mBackEndMediaPlayer.isRendering();
    }

    /**
     * The millisecond target is passed as a long with no clamping, so a negative value or one past
     * getDuration() is handled only by the back end.
     */
    @Override
    public void seekTo(long msec) throws IllegalStateException {
        mBackEndMediaPlayer.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return mBackEndMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mBackEndMediaPlayer.getDuration();
    }

    @Override
    public int getVideoDecoder() {
        return mBackEndMediaPlayer.getVideoDecoder();
    }

    @Override
    public float getVideoOutputFramesPerSecond() {
        return mBackEndMediaPlayer.getVideoOutputFramesPerSecond();
    }

    @Override
    public float getVideoDecodeFramesPerSecond() {
        return mBackEndMediaPlayer.getVideoDecodeFramesPerSecond();
    }

    /**
     * Forwards only; the proxy keeps its reference after release, so later calls still go to the
     * released back end.
     */
    @Override
    public void release() {
        mBackEndMediaPlayer.release();
    }

    @Override
    public void reset() {
        mBackEndMediaPlayer.reset();
    }

    @Override
    public void preCreateStart() {
        mBackEndMediaPlayer.preCreateStart();
    }

    @Override
    public void setLooping(boolean looping) {
        mBackEndMediaPlayer.setLooping(looping);
    }

    /**
     * Asks the back end each time rather than remembering the setLooping argument, since the proxy
     * stores nothing.
     */
    @Override
    public boolean isLooping() {
        return mBackEndMediaPlayer.isLooping();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mBackEndMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getAudioSessionId() {
        return mBackEndMediaPlayer.getAudioSessionId();
    }

    /**
     * The three setOption overloads have empty bodies: category, name and value are dropped here
     * and never reach the back end, so an option set through the proxy does not change the back
     * end.
     */
    @Override
    public void setOption(int category, String name, String value) {
    }

    @Override
    public void setOption(int category, String name, long value) {

    }

    @Override
    public void setOption(int category, String name, float value) {
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mBackEndMediaPlayer.getMediaInfo();
    }

    @Override
    public String getPlayUrl() throws IllegalStateException {
        return mBackEndMediaPlayer.getPlayUrl();
    }

    @Override
    public String getUrlInfo() throws IllegalStateException {
        return mBackEndMediaPlayer.getUrlInfo();
    }

    @Override
    public String getPlayerAddress() {
        return mBackEndMediaPlayer.getPlayerAddress();
    }

    /**
     * For a non-null listener a new anonymous wrapper is installed on the back end; when the back
     * end calls onPrepared, the wrapper ignores the mp it received and calls the caller's listener
     * with this proxy, passing the event through. Null is forwarded as null, which leaves the back
     * end with no prepared listener from this proxy.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        if (listener != null) {
            // Copying into a final local lets the anonymous class capture it. Each call builds a
            // fresh wrapper, so registering the same listener twice still installs a new object on
            // the back end.
            final OnPreparedListener finalListener = listener;
            mBackEndMediaPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp, PlayerEvent event) {
                    finalListener.onPrepared(MediaPlayerProxy.this, event);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnPreparedListener(null);
        }
    }

    /**
     * Same wrapping as the prepared listener; onCompletion carries no other data, so only the
     * player argument is swapped for this proxy.
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        if (listener != null) {
            final OnCompletionListener finalListener = listener;
            mBackEndMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    finalListener.onCompletion(MediaPlayerProxy.this);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnCompletionListener(null);
        }
    }

    /**
     * percent is passed through exactly as the back end reports it; the proxy neither clamps nor
     * checks it.
     */
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        if (listener != null) {
            final OnBufferingUpdateListener finalListener = listener;
            mBackEndMediaPlayer.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    finalListener.onBufferingUpdate(MediaPlayerProxy.this, percent);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnBufferingUpdateListener(null);
        }
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        if (listener != null) {
            final OnSeekCompleteListener finalListener = listener;
            mBackEndMediaPlayer.setOnSeekCompleteListener(new OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer mp) {
                    finalListener.onSeekComplete(MediaPlayerProxy.this);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnSeekCompleteListener(null);
        }
    }

    /**
     * Width, height and the two sar values reach the caller's listener in the same order and
     * unchanged; only the player argument is replaced by this proxy.
     */
    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        if (listener != null) {
            final OnVideoSizeChangedListener finalListener = listener;
            mBackEndMediaPlayer.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                    finalListener.onVideoSizeChanged(MediaPlayerProxy.this, width, height, sar_num, sar_den);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnVideoSizeChangedListener(null);
        }
    }

    /**
     * The caller's boolean result is returned to the back end as is, so whether an error counts as
     * handled is decided by the caller's listener, not by the proxy.
     */
    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        if (listener != null) {
            final OnErrorListener finalListener = listener;
            mBackEndMediaPlayer.setOnErrorListener(new OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    return finalListener.onError(MediaPlayerProxy.this, what, extra);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnErrorListener(null);
        }
    }

    /**
     * As with the error listener, the boolean result flows back to the back end; what, extra and
     * the PlayerEvent are forwarded unchanged.
     */
    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        if (listener != null) {
            final OnInfoListener finalListener = listener;
            mBackEndMediaPlayer.setOnInfoListener(new OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra, PlayerEvent mPlayerEvent) {
                    return finalListener.onInfo(MediaPlayerProxy.this, what, extra, mPlayerEvent);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnInfoListener(null);
        }
    }

    /**
     * Unlike the wrapped listeners, this one is handed to the back end as is, so whatever player
     * argument the back end supplies, if any, reaches it unchanged; null is forwarded too.
     */
    @Override
    public void setOnControlMessageListener(OnControlMessageListener listener) {
        mBackEndMediaPlayer.setOnControlMessageListener(listener);
    }

    @Override
    public void setOnNetworkQualityListener(OnNetworkQualityListener listener) {
        // Passed through unwrapped, the same way as the control message listener.
        mBackEndMediaPlayer.setOnNetworkQualityListener(listener);
    }

    @Override
    public String getDataSource() {
        return mBackEndMediaPlayer.getDataSource();
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mBackEndMediaPlayer.setAudioStreamType(streamtype);
    }

    /**
     * Empty body: the flag is dropped and the back end is not told. setLogLevel and
     * setCallbackLogLevel below behave the same way, so log settings made through the proxy do not
     * reach the back end.
     */
    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public boolean isPlayable() {
        return mBackEndMediaPlayer.isPlayable();
    }

    /**
     * Wrapped with the same null rule as the other listeners: the selection is reported against
     * this proxy, and the listener's string goes back to the back end unchanged.
     */
    @Override
    public void setOnSelectUrlListener(OnUrlSelectListener listener) {
        if (listener != null) {
            final OnUrlSelectListener finalListener = listener;
            mBackEndMediaPlayer.setOnSelectUrlListener(new OnUrlSelectListener() {
                @Override
                public String onUrlSelect(IMediaPlayer mp, String url, int index) {
                    return finalListener.onUrlSelect(MediaPlayerProxy.this, url, index);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnSelectUrlListener(null);
        }
    }

    /**
     * Same wrapping pattern as the prepared listener; the PlayerEvent is forwarded unchanged and
     * only the player argument becomes this proxy.
     */
    @Override
    public void setOnBprearedListener(OnBprearedListener listener) {
        if (listener != null) {
            final OnBprearedListener finalListener = listener;
            mBackEndMediaPlayer.setOnBprearedListener(new OnBprearedListener() {
                @Override
                public void onBpreared(IMediaPlayer mp, PlayerEvent event) {
                    finalListener.onBpreared(MediaPlayerProxy.this, event);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnBprearedListener(null);
        }
    }

    @Override
    public void restartRecording() {
        mBackEndMediaPlayer.restartRecording();
    }

    @Override
    public void setLogLevel(int level) {
    }

    @Override
    public void setCallbackLogLevel(int level) {
    }

    /**
     * The SDK loading and input-data calls forward unchanged, including their int results and
     * declared exceptions; the proxy adds no ordering or checks of its own.
     */
    @Override
    public int loadPlayerCountSdkSym() {
        return mBackEndMediaPlayer.loadPlayerCountSdkSym();
    }

    @Override
    public void setPlayerCountSdkInputData(String string) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mBackEndMediaPlayer.setPlayerCountSdkInputData(string);
    }

    @Override
    public int loadCacheSdkSym() {
        return mBackEndMediaPlayer.loadCacheSdkSym();
    }

    /**
     * Here loglevel does reach the back end, as part of this call, unlike setLogLevel, whose value
     * is dropped.
     */
    @Override
    public void setCacheSdkInputData(String string, int loglevel) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mBackEndMediaPlayer.setCacheSdkInputData(string, loglevel);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        mBackEndMediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
        mBackEndMediaPlayer.setKeepInBackground(keepInBackground);
    }

    /**
     * The track array is returned exactly as the back end gives it, with no copy made here.
     */
    @Override
    public int getSelectedAudioStream() {
        return mBackEndMediaPlayer.getSelectedAudioStream();
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return mBackEndMediaPlayer.getTrackInfo();
    }

    @Override
    public void setSubtitleOn(boolean on) {
        mBackEndMediaPlayer.setSubtitleOn(on);
    }

    @Override
    public boolean getSubtitleOn() {
        return mBackEndMediaPlayer.getSubtitleOn();
    }

    @Override
    public void setSubtitleLanguage(String language) {
        mBackEndMediaPlayer.setSubtitleLanguage(language);
    }

    @Override
    public String getSubtitleLanguage() {
        return mBackEndMediaPlayer.getSubtitleLanguage();
    }

    /**
     * The speed argument is forwarded and the back end's result returned; the proxy does not use
     * the value itself.
     */
    @Override
    public float getSpeed(float speed) {
        return mBackEndMediaPlayer.getSpeed(speed);
    }

    @Override
    public void setSpeed(float speed) {
        mBackEndMediaPlayer.setSpeed(speed);
    }

    /**
     * Passed through unwrapped, so this listener is not switched to report this proxy as the
     * player.
     */
    @Override
    public void setOnSubtitleTextDisplayListener(OnSubtitleTextDisplayListener listener) {
        mBackEndMediaPlayer.setOnSubtitleTextDisplayListener(listener);
    }

    @Override
    public void setSubtitleJson(String subtitlesJson) {
        mBackEndMediaPlayer.setSubtitleJson(subtitlesJson);
    }

    /**
     * Same wrapping as the other listeners: the IjkTimedText object is passed through and only the
     * player argument becomes this proxy.
     */
    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        if (listener != null) {
            final OnTimedTextListener finalListener = listener;
            mBackEndMediaPlayer.setOnTimedTextListener(new OnTimedTextListener() {
                @Override
                public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
                    finalListener.onTimedText(MediaPlayerProxy.this, text);
                }
            });
        } else {
            mBackEndMediaPlayer.setOnTimedTextListener(null);
        }
    }

    @Override
    public void setMute(boolean mute) {
        mBackEndMediaPlayer.setMute(mute);
    }

    @Override
    public boolean getMute() {
        // Read from the back end, not from a copy of the setMute argument, since the proxy keeps
        // none.
        return mBackEndMediaPlayer.getMute();
    }

    /**
     * Handed over unwrapped, like the control message and network quality listeners.
     */
    @Override
    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        mBackEndMediaPlayer.setOnNativeInvokeListener(listener);
    }

    @Override
    public void startFadeIn() {
        mBackEndMediaPlayer.startFadeIn();
    }

    /**
     * From here on, each statistic getter makes one back-end call and returns its number
     * unchanged. The proxy neither caches nor converts units, so what each value means, and what
     * it is before preparation, comes only from the back end.
     */
    @Override
    public long getMaxBufferSize() {
        return mBackEndMediaPlayer.getMaxBufferSize();
    }

    @Override
    public int readMetadata(String key) throws IllegalStateException {
        return mBackEndMediaPlayer.readMetadata(key);
    }

    @Override
    public long getTrafficStatisticByteCount() {
        return mBackEndMediaPlayer.getTrafficStatisticByteCount();
    }

    @Override
    public long getVideoCachedDuration() {
        return mBackEndMediaPlayer.getVideoCachedDuration();
    }

    @Override
    public long getAudioCachedDuration() {
        return mBackEndMediaPlayer.getAudioCachedDuration();
    }

    @Override
    public float getAudioBitRate() {
        return mBackEndMediaPlayer.getAudioBitRate();
    }

    @Override
    public float getVideoBitRate() {
        return mBackEndMediaPlayer.getVideoBitRate();
    }

    @Override
    public long getBitRate() {
        return mBackEndMediaPlayer.getBitRate();
    }

    @Override
    public long getSeekLoadDuration() {
        return mBackEndMediaPlayer.getSeekLoadDuration();
    }

    @Override
    public long getTcpSpeed() {
        return mBackEndMediaPlayer.getTcpSpeed();
    }

    @Override
    public long getLastTcpSpeed() {
        return mBackEndMediaPlayer.getLastTcpSpeed();
    }

    @Override
    public long getBufferTimeVideo() {
        return mBackEndMediaPlayer.getBufferTimeVideo();
    }

    @Override
    public long getBufferTimeAudio() {
        return mBackEndMediaPlayer.getBufferTimeAudio();
    }

    @Override
    public long getAsyncStatisticBufForwards() {
        return mBackEndMediaPlayer.getAsyncStatisticBufForwards();
    }

    @Override
    public long getAsyncStatisticBufBackwards() {
        return mBackEndMediaPlayer.getAsyncStatisticBufBackwards();
    }

    @Override
    public long getAsyncStatisticBufCapacity() {
        return mBackEndMediaPlayer.getAsyncStatisticBufCapacity();
    }

    @Override
    public String getDynamicBufferString() {
        return mBackEndMediaPlayer.getDynamicBufferString();
    }

    @Override
    public long getBitrateVideo() {
        return mBackEndMediaPlayer.getBitrateVideo();
    }

    @Override
    public long getBitrateAudio() {
        return mBackEndMediaPlayer.getBitrateAudio();
    }

    @Override
    public long getBufferFrameVideo() {
        return mBackEndMediaPlayer.getBufferFrameVideo();
    }

    @Override
    public long getBufferFrameAudio() {
        return mBackEndMediaPlayer.getBufferFrameAudio();
    }

    @Override
    public long getFramesDroppedVideo() {
        return mBackEndMediaPlayer.getFramesDroppedVideo();
    }

    @Override
    public long getFramesDroppedAudio() {
        return mBackEndMediaPlayer.getFramesDroppedAudio();
    }

    @Override
    public long getRenderFpsAudio() {
        return mBackEndMediaPlayer.getRenderFpsAudio();
    }

    @Override
    public long getSourcFpsAudio() {
        return mBackEndMediaPlayer.getSourcFpsAudio();
    }

    @Override
    public long getSourcFpsVideo() {
        return mBackEndMediaPlayer.getSourcFpsVideo();
    }

    @Override
    public long getSslTime() {
        return mBackEndMediaPlayer.getSslTime();
    }

    @Override
    public long getPretransferTime() {
        return mBackEndMediaPlayer.getPretransferTime();
    }

    @Override
    public long getTcpTime() {
        return mBackEndMediaPlayer.getTcpTime();
    }

    @Override
    public long getDnsTime() {
        return mBackEndMediaPlayer.getDnsTime();
    }

    @Override
    public long getCacheStatisticFileForwards() {
        return mBackEndMediaPlayer.getCacheStatisticFileForwards();
    }

    @Override
    public long getCacheStatisticFilePos() {
        return mBackEndMediaPlayer.getCacheStatisticFilePos();
    }

    @Override
    public long getCacheStatisticCountBytes() {
        return mBackEndMediaPlayer.getCacheStatisticCountBytes();
    }

    @Override
    public long getCacheStatisticPhysicalPos() {
        return mBackEndMediaPlayer.getCacheStatisticPhysicalPos();
    }

    @Override
    public long getPcdnSource() {
        return mBackEndMediaPlayer.getPcdnSource();
    }

    @Override
    public long getNetworkQualityLevel() {
        return mBackEndMediaPlayer.getNetworkQualityLevel();
    }

    @Override
    public float getAvUnsyncAverage() {
        return mBackEndMediaPlayer.getAvUnsyncAverage();
    }

    @Override
    public float getDropFrameRate() {
        return mBackEndMediaPlayer.getDropFrameRate();
    }

    @Override
    public float getVmaf() {
        return mBackEndMediaPlayer.getVmaf();
    }

    @Override
    public long getPktTotalSize() {
        return mBackEndMediaPlayer.getPktTotalSize();
    }

    @Override
    public long getFinallyReadSize() {
        return mBackEndMediaPlayer.getFinallyReadSize();
    }

    @Override
    public long getReceiveTime() {
        return mBackEndMediaPlayer.getReceiveTime();
    }

    @Override
    public long getTotalRenderFrameCount() {
        return mBackEndMediaPlayer.getTotalRenderFrameCount();
    }

    @Override
    public float getDropPacketRateBeforeDecode() {
        return mBackEndMediaPlayer.getDropPacketRateBeforeDecode();
    }

    @Override
    public float getSumAvDiff() {
        return mBackEndMediaPlayer.getSumAvDiff();
    }

    @Override
    public long getRenderingLagTime() {
        return mBackEndMediaPlayer.getRenderingLagTime();
    }

    @Override
    public long getRenderingLagCount() {
        return mBackEndMediaPlayer.getRenderingLagCount();
    }

    @Override
    public long getStreamGopTime() {
        return mBackEndMediaPlayer.getStreamGopTime();
    }

    @Override
    public long getNetworkQualitySpeed() {
        return mBackEndMediaPlayer.getNetworkQualitySpeed();
    }
    @Override
    public long getNetworkQualityCdnSpeed() {
        return mBackEndMediaPlayer.getNetworkQualityCdnSpeed();
    }

    @Override
    public long getNetworkQualityPcdnSpeed() {
        return mBackEndMediaPlayer.getNetworkQualityPcdnSpeed();
    }

    @Override
    public long getNetworkQualityScore() {
        return mBackEndMediaPlayer.getNetworkQualityScore();
    }

    @Override
    public long getDownloadType() {
        return mBackEndMediaPlayer.getDownloadType();
    }

    /**
     * Each traffic counter is a separate back-end call, so values read one after another may come
     * from different moments and need not add up exactly.
     */
    @Override
    public long getTrafficStatisticInetByteCount() {
        return mBackEndMediaPlayer.getTrafficStatisticInetByteCount();
    }

    @Override
    public long getTrafficStatisticInet6ByteCount() {
        return mBackEndMediaPlayer.getTrafficStatisticInet6ByteCount();
    }

    @Override
    public long getTrafficStatisticCDNByteCount() {
        return mBackEndMediaPlayer.getTrafficStatisticCDNByteCount();
    }

    @Override
    public long getTrafficStatisticPCDNByteCount() {
        return mBackEndMediaPlayer.getTrafficStatisticPCDNByteCount();
    }

    @Override
    public long getFirstTcpReadTime() {
        return mBackEndMediaPlayer.getFirstTcpReadTime();
    }

    @Override
    public long getRealCacheBytes() {
        return mBackEndMediaPlayer.getRealCacheBytes();
    }

    @Override
    public long getAlreadyCachedSize() {
        return mBackEndMediaPlayer.getAlreadyCachedSize();
    }

    @Override
    public long getHttpRequestCount() {
        return mBackEndMediaPlayer.getHttpRequestCount();
    }

    @Override
    public long getHttpRequestFailCount() {
        return mBackEndMediaPlayer.getHttpRequestFailCount();
    }

    @Override
    public long getHttpRequestSucceedCount() {
        return mBackEndMediaPlayer.getHttpRequestSucceedCount();
    }

    @Override
    public long getLiveFailureCode() {
        return mBackEndMediaPlayer.getLiveFailureCode();
    }

    @Override
    public long getLiveConnectionReuse() {
        return mBackEndMediaPlayer.getLiveConnectionReuse();
    }

    @Override
    public String getLivePlayListInfo() {
        return mBackEndMediaPlayer.getLivePlayListInfo();
    }

    @Override
    public float getCacheSdkThreshold() {
        return mBackEndMediaPlayer.getCacheSdkThreshold();
    }

    @Override
    public long getFirstDynamicBufferPlayerPreload() {
        return mBackEndMediaPlayer.getFirstDynamicBufferPlayerPreload();
    }

    @Override
    public long getFileSize() {
        return mBackEndMediaPlayer.getFileSize();
    }

    @Override
    public long getDisablePcdnType() {
        return mBackEndMediaPlayer.getDisablePcdnType();
    }

    /**
     * The proxy tracks no state of its own, so this forwarded int is the only player state visible
     * through the proxy.
     */
    @Override
    public int getPlayerState() {
        return mBackEndMediaPlayer.getPlayerState();
    }

    @Override
    public long getConsumeStatisticByteCount() {
        return mBackEndMediaPlayer.getConsumeStatisticByteCount();
    }

    @Override
    public long getDroppedVideoFrameCount() {
        return mBackEndMediaPlayer.getDroppedVideoFrameCount();
    }

    @Override
    public long getDroppedVideoPacketCount() {
        return mBackEndMediaPlayer.getDroppedVideoPacketCount();
    }

    @Override
    public long getVideoPacketCount() {
        return mBackEndMediaPlayer.getVideoPacketCount();
    }

    @Override
    public long getRenderEglError() {
        return mBackEndMediaPlayer.getRenderEglError();
    }

    @Override
    public long getVideoRenderFrameCount() {
        return mBackEndMediaPlayer.getVideoRenderFrameCount();
    }

    @Override
    public int getVideoSarNum() {
        return mBackEndMediaPlayer.getVideoSarNum();
    }

    @Override
    public int getVideoSarDen() {
        return mBackEndMediaPlayer.getVideoSarDen();
    }

    @Override
    public long getAudioCachedPackets() {
        return mBackEndMediaPlayer.getAudioCachedPackets();
    }

    @Override
    public long getVideoCachedPackets() {
        return mBackEndMediaPlayer.getVideoCachedPackets();
    }

    @Override
    public long getAudioCachedBytes() {
        return mBackEndMediaPlayer.getAudioCachedBytes();
    }

    @Override
    public long getVideoCachedBytes() {
        return mBackEndMediaPlayer.getVideoCachedBytes();
    }

    /**
     * Both volumes are read back from the back end, not from stored setVolume arguments, since the
     * proxy stores none.
     */
    @Override
    public float getRightVolume() {
        return mBackEndMediaPlayer.getRightVolume();
    }

    @Override
    public float getLeftVolume() {
        return mBackEndMediaPlayer.getLeftVolume();
    }

    /**
     * The share value and any IllegalStateException pass through; the proxy does not check the
     * int.
     */
    @Override
    public void setCacheShare(int share) throws IllegalStateException {
        mBackEndMediaPlayer.setCacheShare(share);
    }

    /**
     * Empty body: nothing is forwarded, so calling this through the proxy has no effect on the
     * back end.
     */
    @Override
    public void uploadRedDownloadReleaseInfo() {

    }

    /**
     * Returns 0 for every key and value without calling the back end, so callers going through the
     * proxy always get 0.
     */
    @Override
    public int readDns(String key, String value) {
        return 0;
    }

    /**
     * The stream id is forwarded unchanged, with no range check here.
     */
    @Override
    public void setLiveStreamId(int streamId) {
        mBackEndMediaPlayer.setLiveStreamId(streamId);
    }
}
