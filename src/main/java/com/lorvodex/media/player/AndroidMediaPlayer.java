/*
 * Adapts the platform android.media.MediaPlayer to the AbstractMediaPlayer contract. The
 * constructor creates one MediaPlayer and routes all eight of its callback types to a nested
 * listener holder, which forwards each event to the notify methods inherited from
 * AbstractMediaPlayer. Playback, volume, looping and data-source calls delegate straight to that
 * MediaPlayer. mInitLock and mIsReleased are shared by release, setDisplay and setSurfaceView so
 * that no display is attached after release. Statistics, cache, network, subtitle and option
 * methods that MediaPlayer cannot serve return fixed values or do nothing.
 */
package com.lorvodex.media.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorvodex.media.player.misc.AndroidTrackInfo;
import com.lorvodex.media.player.misc.IMediaDataSource;
import com.lorvodex.media.player.misc.ITrackInfo;
import com.lorvodex.media.player.pragma.DebugLog;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

public class AndroidMediaPlayer extends AbstractMediaPlayer {
    /**
     * Proxy handed to the platform by the IMediaDataSource overload; kept so it can be closed on
     * reset, release or replacement. Null when no such source is active.
     */
    private MediaDataSource mMediaDataSource;
    /**
     * Written only by setDataSource(String); the Uri, FileDescriptor and IMediaDataSource
     * overloads leave it unchanged, so getDataSource can return an earlier path or null.
     */
    private String mDataSource;
    /**
     * Monitor shared by the constructor, release, setDisplay and setSurfaceView, pairing the
     * released flag with each use of the platform player's display.
     */
    private final Object mInitLock = new Object();
    /**
     * Set to true by release and never cleared, not even by reset; once set, setDisplay and
     * setSurfaceView become no-ops.
     */
    private boolean mIsReleased;
    private final AndroidMediaPlayerListenerHolder mInternalListenerAdapter;
    private final MediaPlayer mInternalMediaPlayer;
    /**
     * Shared by every instance and built lazily on the first getMediaInfo call.
     */
    private static MediaInfo sMediaInfo;

    /**
     * Adapts an IMediaDataSource to the platform MediaDataSource type (API 23+). Each method
     * forwards its arguments and returns unchanged and lets IOExceptions propagate.
     */
    @TargetApi(23)
    public static class MediaDataSourceProxy extends MediaDataSource {
        private final IMediaDataSource mMediaDataSource;

        public MediaDataSourceProxy(IMediaDataSource mediaDataSource) {
            this.mMediaDataSource = mediaDataSource;
        }

        @Override
        public void close() throws IOException {
            this.mMediaDataSource.close();
        }

        @Override
        public long getSize() throws IOException {
            return this.mMediaDataSource.getSize();
        }

        @Override
        public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
            // Per the MediaDataSource contract, the return is the number of bytes copied into
            // buffer, or -1 at end of stream.
            return this.mMediaDataSource.readAt(position, buffer, offset, size);
        }
    }

    public AndroidMediaPlayer() {
        // Created under mInitLock, the same monitor release and the display setters hold.
        synchronized (this.mInitLock) {
            this.mInternalMediaPlayer = new MediaPlayer();
        }
        // Stream type 3 is the default here; setAudioStreamType can replace it before playback.
        this.mInternalMediaPlayer.setAudioStreamType(3);
        // The adapter needs this instance, so it is built after the platform player and before its
        // listeners are registered.
        this.mInternalListenerAdapter = new AndroidMediaPlayerListenerHolder(this);
        attachInternalListeners();
    }

    /**
     * Registers the one adapter for every callback type. Called from the constructor, release and
     * reset, so the platform player keeps reporting through this wrapper after each.
     */
    private void attachInternalListeners() {
        this.mInternalMediaPlayer.setOnPreparedListener(this.mInternalListenerAdapter);
        this.mInternalMediaPlayer.setOnBufferingUpdateListener(this.mInternalListenerAdapter);
        this.mInternalMediaPlayer.setOnCompletionListener(this.mInternalListenerAdapter);
        this.mInternalMediaPlayer.setOnSeekCompleteListener(this.mInternalListenerAdapter);
        this.mInternalMediaPlayer.setOnVideoSizeChangedListener(this.mInternalListenerAdapter);
        this.mInternalMediaPlayer.setOnErrorListener(this.mInternalListenerAdapter);
        this.mInternalMediaPlayer.setOnInfoListener(this.mInternalListenerAdapter);
        this.mInternalMediaPlayer.setOnTimedTextListener(this.mInternalListenerAdapter);
    }

    /**
     * Closes the proxy and clears the field. An IOException from close is printed and swallowed,
     * and the field is nulled either way, so a second call does nothing.
     */
    private void releaseMediaDataSource() {
        if (this.mMediaDataSource != null) {
            try {
                this.mMediaDataSource.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.mMediaDataSource = null;
        }
    }

    /**
     * Ignored; the platform player has no callback log level.
     */
    @Override
    public void setCallbackLogLevel(int logLevel) {
    }

    @Override
    public int getAudioSessionId() {
        return this.mInternalMediaPlayer.getAudioSessionId();
    }

    /**
     * The platform throws IllegalStateException in states where position is undefined; that is
     * logged and 0 returned. The int millisecond value is widened to long.
     */
    @Override
    public long getCurrentPosition() {
        try {
            return (long) this.mInternalMediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            DebugLog.printStackTrace(e);
            return 0;
        }
    }

    @Override
    public String getDataSource() {
        return this.mDataSource;
    }

    /**
     * Same guard as getCurrentPosition; a duration the platform reports as unavailable (-1) is
     * passed through unchanged.
     */
    @Override
    public long getDuration() {
        try {
            return (long) this.mInternalMediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            DebugLog.printStackTrace(e);
            return 0;
        }
    }

    /**
     * Exposes the wrapped player. MediaPlayer keeps one listener per callback type, so setting a
     * listener on it directly replaces this wrapper's adapter for that type.
     */
    public MediaPlayer getInternalMediaPlayer() {
        return this.mInternalMediaPlayer;
    }

    @Override
    public String getLivePlayListInfo() {
        return "";
    }

    /**
     * Returns one shared MediaInfo naming the platform decoder for audio and video. The null check
     * is unsynchronized, so concurrent first calls may each build an object, with identical
     * contents; changes a caller makes to the result are seen by every instance.
     */
    @Override
    public MediaInfo getMediaInfo() {
        if (sMediaInfo == null) {
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.mVideoDecoder = "android";
            mediaInfo.mVideoDecoderImpl = "HW";
            mediaInfo.mAudioDecoder = "android";
            mediaInfo.mAudioDecoderImpl = "HW";
            sMediaInfo = mediaInfo;
        }
        return sMediaInfo;
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        // Track list is built from the platform player's own track info.
        return AndroidTrackInfo.fromMediaPlayer(this.mInternalMediaPlayer);
    }

    @Override
    public int getVideoHeight() {
        return this.mInternalMediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return this.mInternalMediaPlayer.getVideoWidth();
    }

    @Override
    public boolean isLooping() {
        return this.mInternalMediaPlayer.isLooping();
    }

    /**
     * Returns false instead of throwing when the platform player is in a state that rejects the
     * query.
     */
    @Override
    public boolean isPlaying() {
        try {
            return this.mInternalMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            DebugLog.printStackTrace(e);
            return false;
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        this.mInternalMediaPlayer.pause();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        this.mInternalMediaPlayer.prepareAsync();
    }

    /**
     * Setting the flag and releasing inside the lock means setDisplay and setSurfaceView, which
     * test the flag under the same lock, never reach the released player. Afterwards the proxy is
     * closed, resetListeners runs, and the adapter is registered again.
     */
    @Override
    public void release() {
        synchronized (this.mInitLock) {
            this.mIsReleased = true;
            this.mInternalMediaPlayer.release();
        }
        releaseMediaDataSource();
        resetListeners();
        attachInternalListeners();
    }

    /**
     * An IllegalStateException from the platform reset is logged and swallowed so the data-source
     * close and listener steps below still run. mIsReleased is left as is, so a reset player can
     * still take a display.
     */
    @Override
    public void reset() {
        try {
            this.mInternalMediaPlayer.reset();
        } catch (IllegalStateException e) {
            DebugLog.printStackTrace(e);
        }
        releaseMediaDataSource();
        resetListeners();
        attachInternalListeners();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // Millisecond values within int range pass unchanged; the cast keeps only the low 32 bits
        // of larger values, e.g. 2147483648 becomes -2147483648.
        this.mInternalMediaPlayer.seekTo((int) msec);
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        this.mInternalMediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Does not record the Uri in mDataSource.
        this.mInternalMediaPlayer.setDataSource(context, uri);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // Skipped once release has run, so a display arriving after release has no effect.
        synchronized (this.mInitLock) {
            if (!this.mIsReleased) {
                this.mInternalMediaPlayer.setDisplay(sh);
            }
        }
    }

    @Override
    public void setLooping(boolean looping) {
        this.mInternalMediaPlayer.setLooping(looping);
    }

    /**
     * Unmuting sets both channels to 1.0, discarding any earlier setVolume values. getMute below
     * reports false whatever was set here.
     */
    @Override
    public void setMute(boolean mute) {
        if (mute) {
            this.mInternalMediaPlayer.setVolume(0.0f, 0.0f);
        } else {
            this.mInternalMediaPlayer.setVolume(1.0f, 1.0f);
        }
    }

    /**
     * Option setters, startFadeIn and the other void extension methods below do nothing for the
     * platform player.
     */
    @Override
    public void setOption(int category, String name, float value) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        this.mInternalMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    @TargetApi(14)
    public void setSurface(Surface surface) {
        this.mInternalMediaPlayer.setSurface(surface);
    }

    @Override
    public void setSurfaceView(SurfaceView surfaceView) {
        synchronized (this.mInitLock) {
            // A null view or a released player leaves the display unchanged.
            if (!(this.mIsReleased || surfaceView == null)) {
                this.mInternalMediaPlayer.setDisplay(surfaceView.getHolder());
            }
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.mInternalMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        this.mInternalMediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void start() throws IllegalStateException {
        this.mInternalMediaPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        this.mInternalMediaPlayer.stop();
    }

    @Override
    @TargetApi(14)
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Header-carrying overload; like the plain Uri overload it leaves mDataSource untouched.
        this.mInternalMediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setOption(int category, String name, String value) {
    }

    @Override
    public void startFadeIn() {
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        this.mInternalMediaPlayer.setDataSource(fd);
    }

    @Override
    public int loadCacheSdkSym() {
        return 0;
    }

    @Override
    public int loadPlayerCountSdkSym() {
        return 0;
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Recorded before the platform call, so getDataSource returns it even if that call throws.
        this.mDataSource = path;
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || !scheme.equalsIgnoreCase("file")) {
            this.mInternalMediaPlayer.setDataSource(path);
        } else {
            this.mInternalMediaPlayer.setDataSource(uri.getPath());
        }
    }

    @Override
    @TargetApi(23)
    public void setDataSource(IMediaDataSource mediaDataSource) {
        // Closes any previous proxy first, so at most one is held. The new proxy is owned here and
        // closing it closes the caller's IMediaDataSource.
        releaseMediaDataSource();
        this.mMediaDataSource = new MediaDataSourceProxy(mediaDataSource);
        this.mInternalMediaPlayer.setDataSource(this.mMediaDataSource);
    }

    /**
     * DNS, metadata, cache-SDK and player-count hooks below have no platform counterpart and
     * return 0 or do nothing.
     */
    @Override
    public int readDns(String serverDns, String fallbackDns) {
        return 0;
    }

    @Override
    public int readMetadata(String json) throws IllegalStateException {
        return 0;
    }

    @Override
    public void setCacheSdkInputData(String json, int videoId) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
    }

    @Override
    public void setDataSourceJson(Context context, String json, int bytesPrefetch) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
    }

    @Override
    public void setPlayerCountSdkInputData(String json) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
    }

    @Override
    public void uploadRedDownloadReleaseInfo() {
    }

    @Override
    public void preCreateStart() {
    }

    @Override
    public void restartRecording() {
    }

    @Override
    public void setCacheShare(int shared) throws IllegalStateException {
    }

    /**
     * Playback speed is not applied; getSpeed likewise returns 0.
     */
    @Override
    public void setSpeed(float speed) {
    }

    /**
     * From here the buffer, bitrate, network, traffic and render statistics return 0, 0.0f or null
     * because the platform player exposes none of them.
     */
    @Override
    public long getAlreadyCachedSize() {
        return 0;
    }

    @Override
    public long getAsyncStatisticBufBackwards() {
        return 0;
    }

    @Override
    public long getAsyncStatisticBufCapacity() {
        return 0;
    }

    @Override
    public long getAsyncStatisticBufForwards() {
        return 0;
    }

    @Override
    public float getAudioBitRate() {
        return 0.0f;
    }

    @Override
    public long getAudioCachedBytes() {
        return 0;
    }

    @Override
    public long getAudioCachedDuration() {
        return 0;
    }

    @Override
    public long getAudioCachedPackets() {
        return 0;
    }

    @Override
    public float getAvUnsyncAverage() {
        return 0.0f;
    }

    @Override
    public long getBitRate() {
        return 0;
    }

    @Override
    public long getBitrateAudio() {
        return 0;
    }

    @Override
    public long getBitrateVideo() {
        return 0;
    }

    @Override
    public long getBufferFrameAudio() {
        return 0;
    }

    @Override
    public long getBufferFrameVideo() {
        return 0;
    }

    @Override
    public long getBufferTimeAudio() {
        return 0;
    }

    @Override
    public long getBufferTimeVideo() {
        return 0;
    }

    @Override
    public long getConsumeStatisticByteCount() {
        return 0;
    }

    @Override
    public long getDnsTime() {
        return 0;
    }

    @Override
    public long getDownloadType() {
        return 0;
    }

    @Override
    public float getDropFrameRate() {
        return 0.0f;
    }

    @Override
    public float getDropPacketRateBeforeDecode() {
        return 0.0f;
    }

    @Override
    public long getDroppedVideoFrameCount() {
        return 0;
    }

    @Override
    public long getDroppedVideoPacketCount() {
        return 0;
    }

    @Override
    public String getDynamicBufferString() {
        return null;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public long getFinallyReadSize() {
        return 0;
    }

    @Override
    public long getFirstDynamicBufferPlayerPreload() {
        return 0;
    }

    @Override
    public long getFirstTcpReadTime() {
        return 0;
    }

    @Override
    public long getFramesDroppedAudio() {
        return 0;
    }

    @Override
    public long getFramesDroppedVideo() {
        return 0;
    }

    @Override
    public long getHttpRequestCount() {
        return 0;
    }

    @Override
    public long getHttpRequestFailCount() {
        return 0;
    }

    @Override
    public long getHttpRequestSucceedCount() {
        return 0;
    }

    @Override
    public long getLastTcpSpeed() {
        return 0;
    }

    @Override
    public long getLiveConnectionReuse() {
        return 0;
    }

    @Override
    public long getLiveFailureCode() {
        return 0;
    }

    @Override
    public long getMaxBufferSize() {
        return 0;
    }

    @Override
    public long getNetworkQualityCdnSpeed() {
        return 0;
    }

    @Override
    public long getNetworkQualityLevel() {
        return 0;
    }

    @Override
    public long getNetworkQualityPcdnSpeed() {
        return 0;
    }

    @Override
    public long getNetworkQualityScore() {
        return 0;
    }

    @Override
    public long getNetworkQualitySpeed() {
        return 0;
    }

    @Override
    public long getPcdnSource() {
        return 0;
    }

    @Override
    public long getPktTotalSize() {
        return 0;
    }

    @Override
    public String getPlayUrl() throws IllegalStateException {
        return null;
    }

    @Override
    public String getPlayerAddress() {
        return null;
    }

    @Override
    public int getPlayerState() {
        return 0;
    }

    @Override
    public long getPretransferTime() {
        return 0;
    }

    @Override
    public long getRenderEglError() {
        return 0;
    }

    @Override
    public long getRenderFpsAudio() {
        return 0;
    }

    @Override
    public long getRenderingLagCount() {
        return 0;
    }

    @Override
    public long getRenderingLagTime() {
        return 0;
    }

    @Override
    public long getSeekLoadDuration() {
        return 0;
    }

    @Override
    public long getSourcFpsAudio() {
        return 0;
    }

    @Override
    public long getSourcFpsVideo() {
        return 0;
    }

    @Override
    public float getSumAvDiff() {
        return 0.0f;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public long getTcpTime() {
        return 0;
    }

    @Override
    public long getTotalRenderFrameCount() {
        return 0;
    }

    @Override
    public long getTrafficStatisticByteCount() {
        return 0;
    }

    @Override
    public long getTrafficStatisticCDNByteCount() {
        return 0;
    }

    @Override
    public long getTrafficStatisticInet6ByteCount() {
        return 0;
    }

    @Override
    public long getTrafficStatisticInetByteCount() {
        return 0;
    }

    @Override
    public long getTrafficStatisticPCDNByteCount() {
        return 0;
    }

    @Override
    public String getUrlInfo() throws IllegalStateException {
        return null;
    }

    @Override
    public float getVideoBitRate() {
        return 0.0f;
    }

    @Override
    public long getVideoCachedBytes() {
        return 0;
    }

    @Override
    public long getVideoCachedDuration() {
        return 0;
    }

    @Override
    public long getVideoCachedPackets() {
        return 0;
    }

    @Override
    public float getVideoDecodeFramesPerSecond() {
        return 0.0f;
    }

    @Override
    public int getVideoDecoder() {
        return 0;
    }

    @Override
    public float getVideoOutputFramesPerSecond() {
        return 0.0f;
    }

    @Override
    public long getVideoPacketCount() {
        return 0;
    }

    @Override
    public long getVideoRenderFrameCount() {
        return 0;
    }

    /**
     * Sample aspect ratio is fixed at 1/1, matching the 1, 1 passed with every video size change
     * below.
     */
    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    /**
     * -1 rather than 0 marks the VMAF score as not available.
     */
    @Override
    public float getVmaf() {
        return -1.0f;
    }

    /**
     * Rendering and playability are reported as true without checking the platform player.
     */
    @Override
    public boolean isRendering() {
        return true;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public void setLiveStreamId(int liveStreamId) {
    }

    @Override
    public void setLogEnabled(boolean enabled) {
    }

    @Override
    public void setLogLevel(int logLevel) {
    }

    /**
     * -1 marks the cache threshold as not set.
     */
    @Override
    public float getCacheSdkThreshold() {
        return -1.0f;
    }

    @Override
    public long getCacheStatisticCountBytes() {
        return 0;
    }

    @Override
    public long getCacheStatisticFileForwards() {
        return 0;
    }

    @Override
    public long getCacheStatisticFilePos() {
        return 0;
    }

    @Override
    public long getCacheStatisticPhysicalPos() {
        return 0;
    }

    @Override
    public long getDisablePcdnType() {
        return 0;
    }

    @Override
    public String getSubtitleLanguage() {
        return null;
    }

    /**
     * Volume getters return 1.0 regardless of setVolume or setMute.
     */
    @Override
    public float getLeftVolume() {
        return 1.0f;
    }

    @Override
    public float getRightVolume() {
        return 1.0f;
    }

    @Override
    public boolean getSubtitleOn() {
        return false;
    }

    @Override
    public boolean getMute() {
        return false;
    }

    /**
     * -1 means no audio stream has been selected.
     */
    @Override
    public int getSelectedAudioStream() {
        return -1;
    }

    @Override
    public long getStreamGopTime() {
        return 0;
    }

    /**
     * The argument is ignored and 0 returned.
     */
    @Override
    public float getSpeed(float bpms) {
        return 0.0f;
    }

    /**
     * Subtitle language, JSON and on/off settings are ignored; the getters above return null and
     * false.
     */
    @Override
    public void setSubtitleLanguage(String strSubtitleLanguage) {
    }

    @Override
    public void setSubtitleJson(String strSubtitleJson) {
    }

    @Override
    public void setSubtitleOn(boolean bSubtitleOn) {
    }

    @Override
    public long getReceiveTime() {
        return 0;
    }

    @Override
    public long getSslTime() {
        return 0;
    }

    @Override
    public long getRealCacheBytes() {
        return 0;
    }

    /**
     * Receives every platform callback and forwards it to the enclosing instance's notify methods.
     * Each handler reads the weak reference first and forwards only when it is non-null.
     */
    public class AndroidMediaPlayerListenerHolder implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnTimedTextListener {
        public final WeakReference<AndroidMediaPlayer> mWeakMediaPlayer;

        public AndroidMediaPlayerListenerHolder(AndroidMediaPlayer player) {
            this.mWeakMediaPlayer = new WeakReference<>(player);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            AndroidMediaPlayer player = (AndroidMediaPlayer) this.mWeakMediaPlayer.get();
            if (player != null) {
                AndroidMediaPlayer.this.notifyOnBufferingUpdate(percent);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            AndroidMediaPlayer player = (AndroidMediaPlayer) this.mWeakMediaPlayer.get();
            if (player != null) {
                AndroidMediaPlayer.this.notifyOnCompletion();
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            AndroidMediaPlayer player = (AndroidMediaPlayer) this.mWeakMediaPlayer.get();
            // Returns false when the referent is gone, otherwise whatever notifyOnError decides;
            // under the MediaPlayer contract a false return from onError leads the platform to
            // call onCompletion.
            return player != null && AndroidMediaPlayer.this.notifyOnError(what, extra);
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            AndroidMediaPlayer player = (AndroidMediaPlayer) this.mWeakMediaPlayer.get();
            // The platform callback carries no extra payload, so null is passed as the third
            // argument.
            return player != null && AndroidMediaPlayer.this.notifyOnInfo(what, extra, null);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            AndroidMediaPlayer player = (AndroidMediaPlayer) this.mWeakMediaPlayer.get();
            if (player != null) {
                // The prepared event carries this player and the wall-clock time in milliseconds
                // at which the callback ran.
                PlayerEvent event = new PlayerEvent();
                event.obj = player;
                event.time = System.currentTimeMillis();
                AndroidMediaPlayer.this.notifyOnPrepared(event);
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            AndroidMediaPlayer player = (AndroidMediaPlayer) this.mWeakMediaPlayer.get();
            if (player != null) {
                AndroidMediaPlayer.this.notifyOnSeekComplete();
            }
        }

        @Override
        public void onTimedText(MediaPlayer mp, TimedText text) {
            AndroidMediaPlayer player = (AndroidMediaPlayer) this.mWeakMediaPlayer.get();
            if (player != null) {
                // A null TimedText is forwarded as null rather than wrapped; otherwise its bounds
                // and text are copied into the wrapper type.
                IjkTimedText ijkText = null;
                if (text != null) {
                    ijkText = new IjkTimedText(text.getBounds(), text.getText());
                }
                AndroidMediaPlayer.this.notifyOnTimedText(ijkText);
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            AndroidMediaPlayer player = (AndroidMediaPlayer) this.mWeakMediaPlayer.get();
            if (player != null) {
                // The platform reports no sample aspect ratio, so 1 and 1 are passed alongside
                // width and height.
                AndroidMediaPlayer.this.notifyOnVideoSizeChanged(width, height, 1, 1);
            }
        }
    }
}
