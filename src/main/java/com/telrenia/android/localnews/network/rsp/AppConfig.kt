package com.telrenia.android.localnews.network.rsp

import kf.b_2

/**
clear_cache_days (int): 清理天数
clear_notification_bar_count (int): 清理通知栏数
 */
class AppConfig(
    @b_2("clear_cache_days")
    val clearCacheDays: Int = 7,

    @b_2("clear_notification_bar_count")
    val maxNoticeShowSize: Int = 20,

    @b_2("push_news_expire")
    val pushExpire: Int = 10800,

    @b_2("push_data_effective_days")
    val pushDataEffectiveDays: Int = 1,

    @b_2("unlock_push_show_count")
    val unlockPushShowCount: Int = 1,

    @b_2("unlock_push_interval")
    val unlockPushInterval: Int = 15,

    @b_2("timed_push_interval")
    val timedPushInterval: Int = 30,

    @b_2("clear_by_sys_notice_count")
    val maxSysNoticeShowSize: Int = 5,

    @b_2("push_news_pull_interval")
    val pushNewsPullInterval: Int = 60,

    @b_2("push_resident_column_pull_interval")
    val pushResidentPullInterval: Int = 60,

    @b_2("retain_push_by_hang")
    val retainPushByHang: Int = 1,

    @b_2("supply_push_by_media")
    val supplyPushByMedia: Int = 1,
)
