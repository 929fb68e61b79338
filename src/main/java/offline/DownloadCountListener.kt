package offline

import android.widget.RadioGroup
import com.telrenia.android.localnews.br.R
import com.tencent.mmkv.MMKV

/** Stores how many news items an offline download fetches (read by OfflineNewsService). */
object DownloadCountListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val count = when (checkedId) {
            R.id.rb_20 -> 20
            R.id.rb_40 -> 40
            R.id.rb_80 -> 80
            else -> 60
        }
        MMKV.defaultMMKV().encode("count_download_key", count)
    }
}
