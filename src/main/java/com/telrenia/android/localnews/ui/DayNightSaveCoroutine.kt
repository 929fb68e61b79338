/*
 * Saves the main screen's current fragment tag and tab state under restore_main_bean, then calls
 * ViewUtils.applyNightMode.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.model.MainRestoreBean
import com.tencent.mmkv.MMKV
import app.deeplink.ViewUtils
import json.JsonConverter

class DayNightSaveCoroutine(
    private val event: DayNightEvent
) {
    fun run() {
        ActivityLifecycleTracker.sessionFlag = true
        // A null current fragment tag falls back to an empty tag, and fromDayNight is always true
        // on this path.
        val bean = MainRestoreBean(
            saveFragmentTag = MainActivity.currentFragmentTag ?: "", fromDayNight = true, saveIsLocalTab = event.isFromMain
        )
        // Serialization and storage failures are swallowed, so applyNightMode still runs even when
        // the bean could not be saved.
        try {
            MMKV.defaultMMKV()
            val beanJson = JsonConverter.getGson().toJson(bean)
            try {
                MMKV.defaultMMKV().encode("restore_main_bean", beanJson)
            } catch (e: Exception) {
                e.toString()
            }
        } catch (e: Exception) {
            e.toString()
        }
        bean.toString()
        ViewUtils.applyNightMode()
    }
}
