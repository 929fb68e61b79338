/*
 * Sends each click to MorningNightPaperActivity.handleNewsClick with the activity and news
 * captured at construction, ignoring the clicked view. The One, Two and Three listeners have the
 * same body.
 */
package app.push;

import android.view.View;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity;

public final class MorningNightPaperClickListenerTwo implements View.OnClickListener {
    public final MorningNightPaperActivity activity;
    public final News news;

    public MorningNightPaperClickListenerTwo(MorningNightPaperActivity activity, News news) {
        this.activity = activity;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        MorningNightPaperActivity.handleNewsClick(this.activity, this.news);
    }
}
