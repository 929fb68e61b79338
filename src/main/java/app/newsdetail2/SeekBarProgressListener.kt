/*
 * Seeks the content fragment's player when the user releases the seek bar, reading the bar's
 * progress as seconds.
 */
package app.newsdetail2

import android.widget.SeekBar

class SeekBarProgressListener(private val controller: NewsContentFragment) :
    SeekBar.OnSeekBarChangeListener {

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.progress?.let {
            // Example: progress 90 becomes seekTo(90000) milliseconds; nothing happens without a
            // player.
            controller.exoPlayer?.seekTo(it * 1000L)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

}
