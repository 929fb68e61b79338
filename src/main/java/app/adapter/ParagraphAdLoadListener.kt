/*
 * Callback for a paragraph ad slot that only reacts to dismissal, by painting the slot's
 * adContainer with color c1. Load results and shown, click and reward events do nothing.
 */
package app.adapter

import ads.AdCallback
import com.telrenia.android.localnews.br.R
import com.optimobi.ads.optAdApi.bean.OptAdInfo

class ParagraphAdLoadListener(private val owner: ParagraphAdViewHolder) : AdCallback {

    override fun onDismiss() {
        owner.binding.adContainer.setBackgroundResource(R.color.c1)
    }

    override fun onFinish(success: Boolean) {}

    override fun onShown(type: Int, value: Double) {}

    override fun onClicked(type: Int, value: Double) {}

    override fun onAdReward(info: OptAdInfo?, type: Int) {}

}
