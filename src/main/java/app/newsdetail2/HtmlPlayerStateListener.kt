/*
 * Keeps the voice player views of a NewsContentHtmlFragment in step with its ExoPlayer. Changes in
 * play state switch the animation, the play icon and the button image. The ready state fills in
 * the total time and the seek bar and starts playback once. It reads and writes the fragment's
 * binding, voicePlayerBinding, player, handler and timeText, and the null checks skip the view
 * work while these are unset.
 */
package app.newsdetail2

import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.telrenia.android.localnews.br.R
import databinding.NewsContentHtmlBinding

class HtmlPlayerStateListener(private val controller: NewsContentHtmlFragment) : Player.Listener {
    /**
     * Set on the first start, so later STATE_READY events never call play() a second time.
     */
    private var playStarted = false

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            (controller.binding as NewsContentHtmlBinding?)?.voiceAnim?.visibility =
                View.VISIBLE
            (controller.binding as NewsContentHtmlBinding?)?.playIcon?.visibility = View.GONE
            controller.voicePlayerBinding?.playButton?.setImageResource(R.drawable.ic_details_suspend)
            // Runs on each change to playing, so every resume queues one more message 0, sent to
            // the handler after 1000 ms.
            controller.handler.postDelayed({ controller.handler.sendEmptyMessage(0) }, 1000)
        } else {
            (controller.binding as NewsContentHtmlBinding?)?.voiceAnim?.visibility =
                View.GONE
            (controller.binding as NewsContentHtmlBinding?)?.playIcon?.visibility = View.VISIBLE
            controller.voicePlayerBinding?.playButton?.setImageResource(R.drawable.ic_details_play)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            val voicePlayerBinding = controller.voicePlayerBinding
            val player: SimpleExoPlayer? = controller.player
            if (voicePlayerBinding != null && player != null) {
                (controller.binding as NewsContentHtmlBinding?)?.voiceAnim?.visibility =
                    View.VISIBLE
                (controller.binding as NewsContentHtmlBinding?)?.voiceAnim?.playAnimation()
                // duration is in milliseconds. For example, 125000 ms gives 125 s, shown as
                // "02:05".
                val totalSeconds = player.duration / 1000
                controller.timeText =
                    String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
                // The seek bar counts whole seconds, matching PlayerSeekListener, which multiplies
                // progress by 1000 to seek.
                voicePlayerBinding.seekBar.max = (player.duration / 1000).toInt()
                voicePlayerBinding.timeText.text =
                    "00:00/" + controller.timeText
                voicePlayerBinding.seekBar.setOnSeekBarChangeListener(
                    PlayerSeekListener(controller)
                )
                // Playback starts here once, only while the fragment is resumed.
                if (controller.resumed && !playStarted) {
                    playStarted = true
                    player.play()
                }
            }
        }
    }
}
