/*
 * Seeks the fragment's player when the user lets go of the seek bar, treating the bar's progress
 * as seconds.
 */
package app.newsdetail2

import android.widget.SeekBar
import com.google.android.exoplayer2.BasePlayer

class PlayerSeekListener(private val owner: NewsContentHtmlFragment) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            // For example, progress 65 seeks to 65000 ms.
            owner.player?.seekTo(seekBar.progress * 1000L)
        }
    }

}
