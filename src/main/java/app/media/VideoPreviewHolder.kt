/*
 * Drives one video page. bind stores the parsed extra, and startPlayback uses its video URI; with
 * no bind or no URI it returns at once. A URI is loaded only when it differs from the one kept in
 * the player's tag. On prepare the code wires the play button, the seek bar and a main-thread loop
 * that moves the seek bar every 200 ms. release cancels that loop, frees the player and clears the
 * tag so the next start loads again.
 */
package app.media

import res.DrawableRes
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.media.model.MediaBeanExtra
import app.media.model.MediaFile
import app.ui.binding.VideoPlayerBinding
import app.util.TimeUtils

class VideoPreviewHolder(val binding: VideoPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Main-looper handler, so seek bar updates run on the UI thread. Its queue is cleared before
     * each new loop and in release.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null when parseExtra returns null, and then startPlayback does nothing.
     */
    var currentMedia: MediaBeanExtra? = null

    fun bind(bean: MediaFile, position: Int) {
        currentMedia = bean.parseExtra()
    }

    /**
     * Loading shows the spinner and pauses; finishing hides it and starts or resumes playback.
     */
    fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading) {
            pauseIfPlaying()
        } else {
            startPlayback()
        }
    }

    fun pauseIfPlaying() {
        if (binding.videoPlayer.isPlaying) {
            binding.videoPlayer.pause()
            binding.playButton.setImageResource(DrawableRes.pauseIcon)
        }
    }

    fun startPlayback() {
        val uri = currentMedia?.videoUri ?: return
        // The tag holds the last loaded URI. The same URI resumes without reloading, while a new
        // one hides the controls and loads again.
        if (binding.videoPlayer.tag == uri) {
            binding.videoPlayer.start()
            binding.playButton.setImageResource(DrawableRes.playIcon)
        } else {
            binding.videoPlayer.setTag(uri)
            // Here "it" is the seek bar max, read once, and every ratio below uses it. For
            // example, with max 100, progress 25 and a 80000 ms video, the time is 20000 ms.
            binding.seekBar.max.also {
                binding.progressBar.visibility = View.VISIBLE
                binding.controlLayout.visibility = View.GONE
                binding.videoPlayer.setOnPreparedListener { player, event ->
                    binding.progressBar.visibility = View.GONE
                    binding.controlLayout.visibility = View.VISIBLE
                    binding.currentTimeText.text = "00:00"
                    binding.playButton.setImageResource(DrawableRes.playIcon)
                    binding.playButton.setOnClickListener { _ ->
                        if (binding.videoPlayer.isPlaying) {
                            binding.videoPlayer.pause()
                            binding.playButton.setImageResource(DrawableRes.pauseIcon)
                        } else {
                            binding.videoPlayer.start()
                            binding.playButton.setImageResource(DrawableRes.playIcon)
                        }
                    }
                    // Total length in milliseconds, captured once per prepare and shared by the
                    // listeners and the loop.
                    val totalMills = binding.videoPlayer.duration
                    binding.totalTimeText.text = TimeUtils.formatDuration(totalMills.toLong())
                    binding.seekBar.setProgress(0)
                    binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                            val ratio = progress.toFloat() / it
                            binding.currentTimeText.text = TimeUtils.formatDuration((totalMills * ratio).toLong())
                            // Only drags by the user seek. The loop's own setProgress calls update
                            // just the time text.
                            if (fromUser && progress <= it) {
                                player.seekTo((ratio * totalMills).toLong())
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            if (!binding.videoPlayer.isPlaying) {
                                // When a drag ends while paused, playback resumes if the bar is
                                // short of the end; at the end, playback stops and the total time
                                // is shown.
                                if (binding.seekBar.progress < it) {
                                    binding.videoPlayer.start()
                                    binding.playButton.setImageResource(DrawableRes.playIcon)
                                } else {
                                    binding.videoPlayer.stopPlayback()
                                    binding.currentTimeText.text = TimeUtils.formatDuration(totalMills.toLong())
                                    binding.playButton.setImageResource(DrawableRes.pauseIcon)
                                }
                            }
                        }
                    })
                    // Moves the seek bar along with playback every 200 ms
                    val updateSeekBar = object : Runnable {
                        override fun run() {
                            // A zero duration ends the loop at once, with nothing rescheduled.
                            if (totalMills > 0) {
                                val position = binding.videoPlayer.currentPosition
                                // For example, 30000 ms into a 60000 ms video with max 100 gives
                                // progress 50. The loop reschedules while progress stays at or
                                // below max.
                                val progress = (position.toFloat() / totalMills) * it
                                binding.seekBar.setProgress(progress.toInt())
                                if (progress <= it) {
                                    handler.postDelayed(this, 200)
                                }
                            }
                        }
                    }
                    // Drops any loop from an earlier prepare so only one updater runs.
                    handler.removeCallbacksAndMessages(null)
                    handler.post(updateSeekBar)
                }
                // On completion only the button icon changes; the seek bar and time keep their
                // last values.
                binding.videoPlayer.setOnCompletionListener { player ->
                    binding.playButton.setImageResource(DrawableRes.pauseIcon)
                }
                // Set last so the prepared and completion listeners are in place before loading
                // starts.
                binding.videoPlayer.setVideoPath(uri)
            }
        }
    }

    fun setMuted(isMuted: Boolean) {
        binding.videoPlayer.setMuted(isMuted)
    }

    fun release() {
        // The loop is cancelled first so no pending run reads the player after it is released.
        handler.removeCallbacksAndMessages(null)
        binding.videoPlayer.stopPlayback()
        binding.videoPlayer.release()
        // The player is unloaded now, so the next startPlayback must load the URI again.
        binding.videoPlayer.setTag(null)
    }
}
