/*
 * Shows the offline news settings screen. init loads three stored settings from the default MMKV
 * store into the Wi-Fi switch, the read switch and the download count radio group: auto-download
 * on Wi-Fi, delete after reading, and download count. setupViews attaches the shared
 * WifiSwitchListener, ReadSwitchListener and DownloadCountListener objects, along with a button
 * that starts the offline service. The bottom area is hidden while OfflineNewsService reports a
 * download in progress, and shown again when an OfflineEvent carries the end state.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.tencent.mmkv.MMKV
import databinding.OfflineSettingBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import offline.DownloadCountListener
import offline.ReadSwitchListener
import offline.WifiSwitchListener
import app.deeplink.UpEventUtils
import app.deeplink.click

class OfflineSettingActivity : BaseBindingActivity<OfflineSettingBinding>() {

    override fun init() {
        setToolbarTitle(getString(R.string.App_Menu_Offline_Setting))
        UpEventUtils.logEvent("Sum_OffLineNews_SettingDetail_Show")
        mToolbarBinding.actionRightMainMenu.isVisible = false
        //记录正在被下载。
        if (OfflineNewsService.isDownloading) {
            binding.viewBottom.isVisible = false
        }
        // If the read fails, this falls back to false, the same as the stored default.
        val autoDownLoadWifi: Boolean = try {
            MMKV.defaultMMKV().decodeBool("auto_down_load_wifi_key", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        binding.swWifi.isChecked = autoDownLoadWifi

        // Defaults to true when the key has never been written.
        val autoDelAfterRead: Boolean = try {
            MMKV.defaultMMKV().decodeBool("auto_del_after_read_key", true)
        } catch (e: Exception) {
            e.toString()
            false
        }
        binding.swRead.isChecked = autoDelAfterRead
        // Falls back to 60 both when the key is unset and when the read fails.
        val downloadCount: Int = try {
            MMKV.defaultMMKV().decodeInt("count_download_key", 60)
        } catch (e: Exception) {
            e.toString()
            60
        }
        // Picks the radio button for the count. Any value other than 20, 40 or 80, for example
        // 100, selects the 60 option.
        when (downloadCount) {
            20 -> {
                binding.radioGroup.check(R.id.rb_20)
            }
            40 -> {
                binding.radioGroup.check(R.id.rb_40)
            }
            80 -> {
                binding.radioGroup.check(R.id.rb_80)
            }
            else -> {
                binding.radioGroup.check(R.id.rb_60)
            }
        }
    }

    override fun createBinding(parent: ViewGroup?): OfflineSettingBinding =
        OfflineSettingBinding.inflate(layoutInflater, parent, false)

    override fun setupViews() {
        binding.swWifi.setOnCheckedChangeListener(WifiSwitchListener)
        binding.swRead.setOnCheckedChangeListener(ReadSwitchListener)
        binding.radioGroup.setOnCheckedChangeListener(DownloadCountListener)

        binding.btnDownload.click {
            UpEventUtils.logEvent("Sum_OffLineNews_Download_Click")
            // A coroutine is needed because notifyOfflineServiceStarted is a suspend function.
            MainScope().launch {
                notifyOfflineServiceStarted()
            }
        }
        val eventBus = EventBusHolder.provider.get()
        // The observer is tied to this activity and runs on Main.immediate. Only the end state
        // restores the bottom area that init hides during a download.
        eventBus.observe<OfflineEvent>(this, OfflineEvent::class.java.name, Dispatchers.Main.immediate, false) {
            if (it.state == OfflineEvent.DOWNLOAD_STATE_END) {
                binding.viewBottom.isVisible = true
            }
        }
    }

}
