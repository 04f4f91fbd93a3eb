/*
 * Switches audio output between the speakerphone and communication mode through the system
 * AudioManager. The first access to the object registers a receiver for headset plug broadcasts.
 * toggleSpeakerphone picks the opposite of the speakerOn flag. setSpeakerphone never updates that
 * flag, so toggling only alternates if callers keep setSpeakerOn in step.
 */
package app.audio

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import app.context.AppContextHolder
import app.util.Logger

object AudioModeManager {
    private val audioManager: AudioManager = AppContextHolder.instance.context
        .getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private var speakerOn = false

    private var receiverRegistered = false
    private val speakerReceiver = SpeakerReceiver()

    fun setSpeakerOn(speakerOn: Boolean) {
        AudioModeManager.speakerOn = speakerOn
    }

    /**
     * Runs once, on the first access to the object; the flag is still false here, so the receiver
     * is always registered then.
     */
    init {
        if (!receiverRegistered) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_HEADSET_PLUG)
            }
            AppContextHolder.instance.context.registerReceiver(speakerReceiver, filter)
            receiverRegistered = true
        }
    }

    fun setSpeakerphone(speakerphoneOn: Boolean) {
        try {
            if (speakerphoneOn) {
                audioManager.isSpeakerphoneOn = true
                @Suppress("DEPRECATION")
                audioManager.mode = AudioManager.MODE_NORMAL
                // Writes back the current music volume with flags 0, so no volume UI is shown.
                val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
            } else {
                audioManager.isSpeakerphoneOn = false
                @Suppress("DEPRECATION")
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                // The non-speaker path raises the voice-call stream to its maximum volume.
                val voiceVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, voiceVolume, 0)
            }
        } catch (e: Exception) {
            // Failures are only logged, so the caller is not told and the route may be left partly
            // changed.
            Logger.logErrorWithCause("RCAudioModeManager", "Error setting speaker phone on: $speakerphoneOn", e)
        }
    }

    fun toggleSpeakerphone() {
        if (speakerOn) {
            setSpeakerphone(false)
        } else {
            setSpeakerphone(true)
        }
    }
}
