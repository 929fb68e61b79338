/*
 * Hosts a RelateFragment in the content area under the localized related-news title. It is started
 * with the news id as intent_ext_news_id.
 */
package com.telrenia.android.localnews.ui.relate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.locale.LocaleManager
import com.telrenia.android.localnews.br.R
import relate.RelateFragment

/** The news related to one news item (intent_ext_news_id), in the related-news list. */
class RelateNewsActivity : AppCompatActivity() {

    /**
     * The base context is wrapped before attachment, so resources, including the title string,
     * follow LocaleManager's locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.App_Related_news)
        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // existing one, so no second copy is stacked.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, RelateFragment()).commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, newsId: Long) {
            val intent = Intent(context, RelateNewsActivity::class.java).putExtra("intent_ext_news_id", newsId)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
