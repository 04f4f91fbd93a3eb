/*
 * Gives player back ends one shared listener store. Each setter keeps a single listener per event
 * kind, replacing any earlier one. Subclasses raise events through the protected final notify
 * methods, which pass this player as the source, so a listener shared by several players can tell
 * which one fired. resetListeners empties every slot at once.
 */
package com.lorvodex.media.player;

/**
 * Keeps the listeners that callers set and fans the back end's events out to them through the
 * notify methods. A listener left unset drops its event; onError and onInfo then report false.
 */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    /**
     * Each slot is read by its notify method at the moment the event is raised, so a listener set
     * or cleared later takes effect for the next event.
     */
    private OnPreparedListener mOnPreparedListener;
    private OnBprearedListener mOnBprearedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnTimedTextListener mOnTimedTextListener;
    private OnNativeInvokeListener mOnNativeInvokeListener;
    private OnSubtitleTextDisplayListener mOnSubtitleTextDisplayListener;
    private OnControlMessageListener mOnControlMessageListener;
    private OnNetworkQualityListener mOnNetworkQualityListener;
    private OnUrlSelectListener mOnUrlSelectListener;

    /**
     * This setter and the eight after it are final, so subclasses cannot change how these slots
     * are filled.
     */
    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public final void setOnBprearedListener(OnBprearedListener listener) {
        mOnBprearedListener = listener;
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public final void setOnTimedTextListener(OnTimedTextListener listener) {
        mOnTimedTextListener = listener;
    }

    /**
     * Unlike the nine setters above, this one and the four after it are not final, and a subclass
     * may override them.
     */
    @Override
    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        mOnNativeInvokeListener = listener;
    }

    @Override
    public void setOnSubtitleTextDisplayListener(OnSubtitleTextDisplayListener listener) {
        mOnSubtitleTextDisplayListener = listener;
    }

    @Override
    public void setOnControlMessageListener(OnControlMessageListener listener) {
        mOnControlMessageListener = listener;
    }

    @Override
    public void setOnNetworkQualityListener(OnNetworkQualityListener listener) {
        mOnNetworkQualityListener = listener;
    }

    @Override
    public void setOnSelectUrlListener(OnUrlSelectListener listener) {
        mOnUrlSelectListener = listener;
    }

    /**
     * Sets all fourteen slots to null, so later events reach no one until listeners are set again;
     * a caller that reuses a player can use it to drop the previous owner's listeners.
     */
    public void resetListeners() {
        mOnPreparedListener = null;
        mOnBprearedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnTimedTextListener = null;
        mOnNativeInvokeListener = null;
        mOnSubtitleTextDisplayListener = null;
        mOnControlMessageListener = null;
        mOnNetworkQualityListener = null;
        mOnUrlSelectListener = null;
    }

    /**
     * The event object is passed to the listener as given, with this player as the source.
     */
    protected final void notifyOnPrepared(PlayerEvent event) {
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this, event);
        }
    }

    protected final void notifyOnCompletion() {
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }

    /**
     * The percent is forwarded unchanged; no range is enforced here.
     */
    protected final void notifyOnBufferingUpdate(int percent) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    protected final void notifyOnSeekComplete() {
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    /**
     * Width, height, sarNum and sarDen are forwarded unchanged as four separate ints.
     */
    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    /**
     * The && short-circuits, so with no listener onError is never called; otherwise the listener's
     * own return value goes back to the subclass.
     */
    protected final boolean notifyOnError(int what, int extra) {
        return mOnErrorListener != null && mOnErrorListener.onError(this, what, extra);
    }

    /**
     * Same rule as notifyOnError, with the event passed through as well.
     */
    protected final boolean notifyOnInfo(int what, int extra, PlayerEvent event) {
        return mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra, event);
    }

    /**
     * The text object is handed to the listener as given.
     */
    protected final void notifyOnTimedText(IjkTimedText text) {
        if (mOnTimedTextListener != null) {
            mOnTimedTextListener.onTimedText(this, text);
        }
    }
}
