package offline

import android.widget.CompoundButton
import com.tencent.mmkv.MMKV

/** Stores the offline setting "download automatically on Wi-Fi" (read by OfflineSettingActivity). */
object WifiSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        MMKV.defaultMMKV().encode("auto_down_load_wifi_key", isChecked)
    }
}
