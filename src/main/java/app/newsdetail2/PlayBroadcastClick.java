/*
 * Shared click handler that broadcasts a play intent through the application context, with a
 * boolean extra marking that it came from the news detail screen.
 */
package app.newsdetail2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrenia.android.localnews.NewsApplication;

import app.tts.TtsReceiver;

public final class PlayBroadcastClick implements View.OnClickListener {
    public static final PlayBroadcastClick instance = new PlayBroadcastClick();

    @Override
    public final void onClick(View view) {
        Context context = NewsApplication.Companion.getInstance();
        TtsReceiver.TtsActions ttsActions = TtsReceiver.actions;
        Intent intent = new Intent("com.telrenia.android.localnews.br_INTENT_KEY_PLAY").putExtra("fromNewsDetail", true);
        context.sendBroadcast(intent);
    }
}
