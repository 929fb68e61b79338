/*
 * Builds the guidelines screen in code: a title, one text joining the rule strings line by line,
 * and an Agree button only when the intent's show_agree extra is true. Tapping Agree stores
 * is_agree_community_guidelines as true in the default MMKV, sets RESULT_OK and closes the screen.
 * start opens the screen with startActivity, so a caller using it gets no result back.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.br.R
import com.tencent.mmkv.MMKV

/** The full community guidelines; with the agree button when the user has not agreed yet. */
class AllCommunityGuidelinesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp turned into pixels: at density 2.0 the padding is 32 px on every side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
        column.addView(TextView(this).apply {
            textSize = 20f
            text = getString(R.string.App_Comment_Guide)
        })
        column.addView(TextView(this).apply {
            textSize = 15f
            text = "${getString(R.string.App_Comment_guidenew, getString(R.string.App_Name))}\n" +
                getString(R.string.App_Comment_guidenew_Including) + "\n" +
                getString(R.string.App_Comment_Violencecrime) + "\n" +
                getString(R.string.App_Comment_abusevulgarity) + "\n" +
                getString(R.string.App_Comment_hatespeech) + "\n" +
                getString(R.string.App_Comment_fraudspan) + "\n" +
                getString(R.string.App_Comment_Safe) + "\n"
        })
        if (intent.getBooleanExtra(EXTRA_SHOW_AGREE, false)) {
            column.addView(Button(this).apply {
                id = R.id.tv_agree
                text = "Agree"
                setOnClickListener {
                    // runCatching keeps a failed write from stopping the result and the finish
                    // below.
                    runCatching { MMKV.defaultMMKV().encode("is_agree_community_guidelines", true) }
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
        // The ScrollView wraps the column so long guideline text can scroll on a small screen.
        setContentView(ScrollView(this).apply { addView(column) })
    }

    companion object {
        const val EXTRA_SHOW_AGREE = "show_agree"

        @JvmStatic
        fun start(activity: Activity, showAgree: Boolean) {
            activity.startActivity(
                Intent(activity, AllCommunityGuidelinesActivity::class.java).putExtra(EXTRA_SHOW_AGREE, showAgree)
            )
        }
    }
}
