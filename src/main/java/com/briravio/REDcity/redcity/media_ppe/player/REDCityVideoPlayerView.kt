/*
 * setVideoPath releases any earlier player, builds a new AndroidMediaPlayer, forwards its prepared
 * and completion events to the listeners stored here, and prepares asynchronously. The prepared
 * flag is set in the player's prepared callback and cleared by release. It gates start, pause,
 * stopPlayback and the time getters, so calls made before preparation do nothing or return 0. The
 * surface callbacks attach and detach the display as the surface comes and goes.
 */
package com.briravio.REDcity.redcity.media_ppe.player

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.lorvodex.media.player.AndroidMediaPlayer
import com.lorvodex.media.player.IMediaPlayer

/**
 * A video surface that plays one path at a time through [AndroidMediaPlayer].
 */
class REDCityVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs), SurfaceHolder.Callback {
    private var player: IMediaPlayer? = null
    private var prepared = false
    private var preparedListener: IMediaPlayer.OnPreparedListener? = null
    private var completionListener: IMediaPlayer.OnCompletionListener? = null

    init {
        holder.addCallback(this)
    }

    val isPlaying: Boolean
        get() = prepared && player?.isPlaying == true

    /** In milliseconds; 0 until the video is prepared. */
    val duration: Long
        get() = if (prepared) player?.duration ?: 0L else 0L

    val currentPosition: Long
        get() = if (prepared) player?.currentPosition ?: 0L else 0L

    fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
        preparedListener = listener
    }

    fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
        completionListener = listener
    }

    /** Loads a file path or URL and prepares it; the prepared listener fires when it can play. */
    fun setVideoPath(path: String) {
        // Releasing first also clears prepared, so the new video stays gated until its own
        // prepared callback runs.
        release()
        val mp = AndroidMediaPlayer()
        player = mp
        mp.setOnPreparedListener { p, event ->
            prepared = true
            preparedListener?.onPrepared(p, event)
        }
        mp.setOnCompletionListener { p -> completionListener?.onCompletion(p) }
        // When the surface is not valid yet, surfaceCreated attaches it later.
        if (holder.surface?.isValid == true) mp.setDisplay(holder)
        mp.setDataSource(path)
        mp.prepareAsync()
    }

    fun start() {
        if (prepared) player?.start()
    }

    fun pause() {
        if (prepared) player?.pause()
    }

    /** Stops at the start of the video; [start] plays it again from there. */
    fun stopPlayback() {
        if (prepared) {
            player?.pause()
            player?.seekTo(0)
        }
    }

    fun setMuted(muted: Boolean) {
        // Not gated on prepared; with no player set, nothing happens.
        player?.setMute(muted)
    }

    fun release() {
        player?.release()
        player = null
        prepared = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        player?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The player is kept, and the next surfaceCreated gives it the new surface.
        player?.setDisplay(null)
    }
}
