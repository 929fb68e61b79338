/*
 * Handles two unrelated clicks picked by kind. Kind 0 marks a small-style news item read, rebinds
 * its type icon and like/share views, and forwards it as a news click. Any other kind closes
 * listening from the news detail screen. It logs the close and resets the toolbar icon, then
 * broadcasts a text-to-speech stop intent marked as coming from news detail. Finally it cancels
 * the float window and sends a second stop broadcast.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

import app.deeplink.UpEventUtils;
import app.event.AnalyticsEvent;
import app.tts.TtsReceiver;
import floatwindow.ListenFloatWindow;

public final class NewsDetailCloseClickListener implements View.OnClickListener {
  public final Object target;
  public final Object payload;
  public final int kind;

  public NewsDetailCloseClickListener(Object target, Object payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        News news = (News) this.target;
        NewsStyleSmallViewHolder newsStyleSmallViewHolder = (NewsStyleSmallViewHolder) this.payload;
        news.setRead(1);
        newsStyleSmallViewHolder.bindTypeIconAndLikeShare(news);
        newsStyleSmallViewHolder.getOnClickListener().invoke(view, news, AnalyticsEvent.CLICK_NEW);
        return;
      }
      default: {
        NewsDetailActivity newsDetailActivity = (NewsDetailActivity) this.target;
        ListenFloatWindow floatWindow = (ListenFloatWindow) this.payload;
        UpEventUtils.INSTANCE.logEvent("Sum_ListenNewsApp_Close_Click");
        // Views of a finishing or destroyed activity are not touched; the stop broadcasts and the
        // window cancel run either way.
        if (!newsDetailActivity.isFinishing() && !newsDetailActivity.isDestroyed()) {
          newsDetailActivity.getToolbarBinding().actionRightViceMenu2.setImageResource(R.drawable.ic_fan);
        }
        NewsApplication.AppHelper appHelper = NewsApplication.Companion.getAppHelper();
        Context instance = appHelper.getInstance();
        TtsReceiver.TtsActions ttsActions = TtsReceiver.actions;
        Intent createStopIntent = ttsActions.createStopIntent();
        createStopIntent.putExtra("fromNewsDetail", true);
        instance.sendBroadcast(createStopIntent);
        floatWindow.cancel();
        // A fresh stop intent is built for the second broadcast, and it carries the same
        // fromNewsDetail extra as the first.
        Context instance2 = appHelper.getInstance();
        Intent createStopIntent2 = ttsActions.createStopIntent();
        createStopIntent2.putExtra("fromNewsDetail", true);
        instance2.sendBroadcast(createStopIntent2);
      }
    }
  }
}
