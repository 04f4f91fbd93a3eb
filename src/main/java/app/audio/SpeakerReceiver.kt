package app.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Headset plug events: a plugged headset takes the sound off the speaker, unplugging puts it back.
 */
class SpeakerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_HEADSET_PLUG) return
        AudioModeManager.setSpeakerphone(intent.getIntExtra("state", 0) != 1)
    }
}
