/*
 * Mirrors the news content fragment's ExoPlayer voice playback in its UI. While playing, it shows
 * the voice animation and pause icon and posts a delayed task on the fragment's main handler after
 * one second. When not playing, it shows the play icon again. Once the player is ready, it formats
 * the duration, sizes the seek bar in seconds, shows the time text and attaches a seek bar
 * listener. It then starts playback once, and only if the fragment is resumed.
 */
package app.newsdetail2

import android.view.View
import databinding.NewsContentHtmlBinding
import com.google.android.exoplayer2.Player
import com.telrenia.android.localnews.br.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * 语音播放状态监听
 */
internal class PlayerStateListener(private val controller: NewsContentFragment) : Player.Listener {
    /**
     * Set on the first automatic start, so later ready states do not start playback again.
     */
    private var playStarted = false

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            (controller.binding as? NewsContentHtmlBinding)?.voiceAnim?.visibility = View.VISIBLE
            (controller.binding as? NewsContentHtmlBinding)?.playIcon?.visibility = View.GONE
            controller.voicePlayerBinding?.playButton?.setImageResource(R.drawable.ic_details_suspend)
            controller.mainHandler.postDelayed(PlayerDelayedTask(controller), 1000)
        } else {
            (controller.binding as? NewsContentHtmlBinding)?.voiceAnim?.visibility = View.GONE
            (controller.binding as? NewsContentHtmlBinding)?.playIcon?.visibility = View.VISIBLE
            controller.voicePlayerBinding?.playButton?.setImageResource(R.drawable.ic_details_play)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Both the player binding and the player must exist, which keeps the !! calls below from
        // failing.
        if (state == Player.STATE_READY && controller.voicePlayerBinding != null && controller.exoPlayer != null) {
            (controller.binding as? NewsContentHtmlBinding)?.voiceAnim?.visibility = View.VISIBLE
            (controller.binding as? NewsContentHtmlBinding)?.voiceAnim?.playAnimation()
            val duration = controller.exoPlayer!!.duration
            val date = Date(duration)
            // Duration is in milliseconds and shown as mm:ss (H:mm:ss from one hour), e.g. 95000 becomes "01:35".
            controller.durationText = SimpleDateFormat(if (duration >= 3600000) "H:mm:ss" else "mm:ss")
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
            // The seek bar counts whole seconds, dropping any remainder. For example, 95500 ms
            // gives a max of 95.
            controller.voicePlayerBinding!!.seekBar.max = (controller.exoPlayer!!.duration / 1000).toInt()
            controller.voicePlayerBinding!!.timeText.text =
                "00:00/${controller.durationText}"
            controller.voicePlayerBinding!!.seekBar
                .setOnSeekBarChangeListener(SeekBarProgressListener(controller))
            if (controller.isResumed && !playStarted) {
                playStarted = true
                controller.exoPlayer!!.play()
            }
        }
    }
}
