/*
 * Requests and releases media audio focus and tracks whether the app holds it. On API 26 and later
 * it uses an AudioFocusRequest; below that it uses the deprecated listener-based calls.
 * requestFocus stores the request and records whether focus was granted. After that, the shared
 * listener updates hasAudioFocus as the system moves focus. abandonFocus releases focus through
 * the same request or listener and clears both flags, so it only has effect after a requestFocus.
 */
package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import app.context.AppContextHolder
import app.util.Logger

/**
 * 音频焦点管理器
 */
object AudioFocusManager {
    private val audioManager: AudioManager =
        AppContextHolder.instance.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private var audioFocusRequest: AudioFocusRequest? = null
    private var hasAudioFocus: Boolean = false
    /**
     * Set even when focus was denied or delayed, so abandonFocus still releases a pending request.
     */
    private var focusRequested: Boolean = false

    private val focusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange -> onAudioFocusChanged(focusChange) }

    /**
     * GAIN sets the flag. LOSS and LOSS_TRANSIENT clear it. CAN_DUCK keeps it true because
     * playback may continue at lower volume. Any other code leaves the flag unchanged.
     */
    private fun onAudioFocusChanged(focusChange: Int) {
        Logger.logDebug("FocusManager", "Audio focus changed: $focusChange")
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                hasAudioFocus = true
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                hasAudioFocus = false
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                hasAudioFocus = false
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                hasAudioFocus = true
            }
        }
    }

    fun abandonFocus() {
        // Does nothing once an earlier abandon has released the request.
        if (hasAudioFocus || focusRequested) {
            val result: Int
            // If no request was stored on API 26 and later, the deprecated listener call is used
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && audioFocusRequest != null) {
                result = audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
            } else {
                @Suppress("DEPRECATION") result = audioManager.abandonAudioFocus(focusChangeListener)
            }
            hasAudioFocus = false
            focusRequested = false
            Logger.logDebug("FocusManager", "Release audio focus result: $result")
        }
    }

    fun requestFocus(): Boolean {
        val result: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes =
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(
                    AudioAttributes.CONTENT_TYPE_MUSIC
                ).build()

            // Each call replaces the stored request. Because delayed gain is accepted, the result
            // can be AUDIOFOCUS_REQUEST_DELAYED; hasAudioFocus then stays false until the listener
            // receives AUDIOFOCUS_GAIN.
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes).setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusChangeListener).build()

            result = audioManager.requestAudioFocus(audioFocusRequest!!)
        } else {
            result = @Suppress("DEPRECATION") audioManager.requestAudioFocus(
                focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
        }
        // Only AUDIOFOCUS_REQUEST_GRANTED counts as holding focus; failed and delayed results give
        // false.
        hasAudioFocus = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        focusRequested = true
        Logger.logDebug("FocusManager", "Request audio focus result: $result, hasAudioFocus: $hasAudioFocus")
        return hasAudioFocus
    }
}
