package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/**
clear_cache_days (int): 清理天数
clear_notification_bar_count (int): 清理通知栏数
 */
class AppConfig(
    @SerializedName("clear_cache_days")
    val clearCacheDays: Int = 7,

    @SerializedName("clear_notification_bar_count")
    val maxNoticeShowSize: Int = 20,

    @SerializedName("push_news_expire")
    val pushExpire: Int = 10800,

    @SerializedName("push_data_effective_days")
    val pushDataEffectiveDays: Int = 1,

    @SerializedName("unlock_push_show_count")
    val unlockPushShowCount: Int = 1,

    @SerializedName("unlock_push_interval")
    val unlockPushInterval: Int = 15,

    @SerializedName("timed_push_interval")
    val timedPushInterval: Int = 30,

    @SerializedName("clear_by_sys_notice_count")
    val maxSysNoticeShowSize: Int = 5,

    @SerializedName("push_news_pull_interval")
    val pushNewsPullInterval: Int = 60,

    @SerializedName("push_resident_column_pull_interval")
    val pushResidentPullInterval: Int = 60,

    @SerializedName("retain_push_by_hang")
    val retainPushByHang: Int = 1,

    @SerializedName("supply_push_by_media")
    val supplyPushByMedia: Int = 1,
)
