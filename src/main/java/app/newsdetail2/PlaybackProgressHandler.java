/*
 * Refreshes the voice player's progress while audio plays, updating the seek bar and the
 * elapsed/total time text and then posting a delayed task on the fragment's main handler one
 * second later. If the binding or player is null, or playback is paused, nothing is updated or
 * rescheduled.
 */
package app.newsdetail2;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Intrinsics;



import databinding.VoicePlayerBinding;

public final class PlaybackProgressHandler implements Handler.Callback {
    public final NewsContentFragment detail;

    @Override
    public final boolean handleMessage(Message it) {
        NewsContentFragment fragment = this.detail;
        int zeroPosition = NewsContentFragment.ZERO_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        VoicePlayerBinding voicePlayerBinding = fragment.voicePlayerBinding;
        if (voicePlayerBinding != null) {
            SimpleExoPlayer simpleExoPlayer = fragment.exoPlayer;
            if (simpleExoPlayer != null) {
                boolean isPlaying = simpleExoPlayer.isPlaying();
                if (isPlaying) {
                    long position = simpleExoPlayer.getCurrentPosition();
                    // Splits the position in milliseconds into minutes and seconds: 125000 ms
                    // gives 125000/60000 = 2 and 125 % 60 = 5, shown as 02:05.
                    String time = String.format("%02d:%02d", position / 60000, (position / 1000) % 60);
                    // Progress is counted in whole seconds, so 02:05 sets it to 125.
                    voicePlayerBinding.seekBar.setProgress((int) (simpleExoPlayer.getCurrentPosition() / 1000));
                    voicePlayerBinding.timeText.setText(time + "/" + fragment.durationText);
                    fragment.mainHandler.postDelayed(new PlayerDelayedTask(fragment), 1000L);
                }
            }
        }
        return true;
    }

    public PlaybackProgressHandler(NewsContentFragment detail) {
        this.detail = detail;
    }
}
