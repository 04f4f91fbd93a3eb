/*
 * Plays one audio file at a time through a MediaPlayer, reached through a lazily created shared
 * instance. play first calls reset, which releases any earlier player, abandons focus and sends
 * onStop to the old listener. It then stores the new path and listener, requests audio focus and
 * prepares the player asynchronously. Playback starts in the prepared callback. Completion,
 * errors, stop and reset each abandon focus and clear the listener, so later events reach no
 * listener.
 */
package app.audio

import android.media.AudioManager
import android.media.MediaPlayer
import app.util.Logger

/**
 * 音频播放模型
 */
class AudioModel {
    companion object {
        /**
         * lazy with no mode argument is synchronized, so concurrent first calls create a single
         * AudioModel.
         */
        private val instanceLazy = lazy { AudioModel() }

        val instance: AudioModel
            get() = instanceLazy.value
    }

    private var mediaPlayer: MediaPlayer? = null

    private var filePath: String? = null
    private var streamType = AudioManager.STREAM_MUSIC
    private var prepared = false
    private var position = 0

    private var playbackListener: PlaybackListener? = null

    interface PlaybackListener {
        fun onStart()
        fun onStop()
        fun onComplete()
        fun onError(error: String)
    }

    val isPlaying: Boolean
        /**
         * 获取当前播放状态
         */
        get() = mediaPlayer?.isPlaying ?: false

    /**
     * Null while the player is still preparing or stopped, even though filePath is set.
     */
    val playingPath: String?
        get() = if (isPlaying) filePath else null

    /**
     * 开始使用设置好的音频文件路径 filePath 播放音频
     */
    fun play(filePath: String, listener: PlaybackListener?) {
        // An empty path is reported through the listener alone; current playback is not touched.
        if (filePath.isEmpty()) {
            listener?.onError("file path illegal")
            return
        }

        Logger.logDebug("RCAudioModel", "play audio path:$filePath")

        try {
            reset()

            this.filePath = filePath
            this.playbackListener = listener

            // A denied focus request is only logged; playback goes ahead anyway.
            if (!AudioFocusManager.requestFocus()) {
                Logger.logDebug("RCAudioModel", "get audio focus failed!")
            }

            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setDataSource(filePath)
                setAudioStreamType(streamType)
                prepareAsync()

                setOnPreparedListener { mp ->
                    if (this@AudioModel.filePath == null) return@setOnPreparedListener
                    mp.start()
                    playbackListener?.onStart()
                }

                setOnCompletionListener {
                    AudioFocusManager.abandonFocus()
                    playbackListener?.onComplete()
                    playbackListener = null
                }

                setOnErrorListener { _, what, extra ->
                    AudioFocusManager.abandonFocus()
                    playbackListener?.onError("播放错误: what=$what, extra=$extra")
                    playbackListener = null
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }
            }
        } catch (e: Exception) {
            // Releases a player that was only partly set up, for example when setDataSource threw.
            mediaPlayer?.release()
            mediaPlayer = null
            AudioFocusManager.abandonFocus()
            playbackListener?.onError("文件播放失败: ${e.message}")
            playbackListener = null
        }
    }

    /**
     * 停止播放音频
     */
    fun stop() {
        // Stops the player but does not release it; the next play releases it through reset.
        mediaPlayer?.let { mp ->
            if (mp.isPlaying) { mp.stop() }
        }
        prepared = false
        position = 0
        AudioFocusManager.abandonFocus()
        playbackListener?.onStop()
        playbackListener = null
        filePath = null
    }

    fun reset() {
        mediaPlayer?.let {
            it.reset()
            it.release()
        }
        mediaPlayer = null
        prepared = false
        position = 0
        AudioFocusManager.abandonFocus()
        playbackListener?.onStop()
        playbackListener = null
        filePath = null
    }
}
