package offline

import android.widget.CompoundButton
import com.tencent.mmkv.MMKV

/** Stores the offline setting "delete a news item after reading it" (read by OfflineClickHandler). */
object ReadSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        MMKV.defaultMMKV().encode("auto_del_after_read_key", isChecked)
    }
}
