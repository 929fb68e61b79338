/*
 * Chooses which stored FCM pushes to show again for a push type and passes them to
 * fcmCachePushTask, but only when notifications are enabled. The cap comes from
 * unlockPushShowCount in the cached app config and is kept in NewsApplication.cachedFlagF. A cap
 * of 0 passes the whole candidate list through. Otherwise pushes not dated today are deleted from
 * the store. One push per special noticeType is held aside, ordinary pushes fill up to the cap,
 * and the special pushes are then placed in front.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.content.Context
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.tencent.mmkv.MMKV
import json.JsonConverter
import app.fcm.FcmNotifyManager
import app.deeplink.DateHelper

suspend fun PushNotifyTask.fcmPushWork(pushType: Int) {
    val manager =
        NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (manager.areNotificationsEnabled()) {
        // -1 marks the cap as not yet loaded; any other value is reused without reading MMKV
        // again.
        if (NewsApplication.cachedFlagF == -1) {
            val appConfig: AppConfig? = try {
                val jsonStr = try {
                    MMKV.defaultMMKV()?.decodeString("key_app_config").orEmpty()
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // Empty or malformed JSON gives a null config or a caught exception, and either
                // way the cap becomes 0.
                JsonConverter.gson().fromJson(jsonStr, AppConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            NewsApplication.cachedFlagF = appConfig?.unlockPushShowCount ?: 0
        }
        val maxNumber: Int = NewsApplication.cachedFlagF
        val today = DateHelper.formatDate(System.currentTimeMillis())
        // Types 1 to 4 each take their own ordered list from FcmNotifyManager; any other type
        // starts empty and so uses the fallback below.
        val pushList: List<FcmPush>? = when (pushType) {
            3 -> {
                FcmNotifyManager.getAllLockPushOrder()
            }

            4 -> {
                FcmNotifyManager.getAlwaysOnPushOrder()
            }

            1 -> {
                FcmNotifyManager.getBrightPushOrder()
            }

            2 -> {
                FcmNotifyManager.getAllUnlockPushOrder()
            }

            else -> {
                mutableListOf()
            }
        }
        // Fall back to pushes of any status when the type-specific list is empty
        val list: List<FcmPush>? = if (pushList.isNullOrEmpty()) {
            FcmNotifyManager.getAnySatusPushOrder()
        } else {
            pushList
        }
        // With a zero cap the list goes on unfiltered, even if it is empty or holds pushes from
        // earlier days; only a null list is skipped.
        if (maxNumber == 0) {
            if (list != null) {
                fcmCachePushTask(list, pushType)
            }
        } else {
            // One slot per special noticeType; if several pushes share a type, the last one in
            // list order wins.
            val pushListFinal: MutableList<FcmPush> = arrayListOf()
            var futureWeatherPush: FcmPush? = null
            var morningPaperPush: FcmPush? = null
            var editNewsPush: FcmPush? = null
            var mediaNewsPush: FcmPush? = null
            var customPush: FcmPush? = null
            var eveningNewsPush: FcmPush? = null
            var historyTodayPush: FcmPush? = null
            list?.forEach {
                // A push whose local date is not today is removed from storage instead of being
                // shown.
                val timeToday = DateHelper.formatDateLocal(it.timestamp)
                if (today != timeToday) {
                    FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
                } else {
                    when (it.noticeType) {
                        "31" -> {
                            futureWeatherPush = it
                        }

                        "5" -> {
                            morningPaperPush = it
                        }

                        "9" -> {
                            editNewsPush = it
                        }

                        "10" -> {
                            mediaNewsPush = it
                        }

                        "30" -> {
                            customPush = it
                        }

                        "7" -> {
                            historyTodayPush = it
                        }

                        "6" -> {
                            eveningNewsPush = it
                        }

                        else -> {
                            // Ordinary pushes are taken in list order until the cap is reached;
                            // the rest stay stored but are not passed on this time.
                            if (pushListFinal.size < maxNumber) {
                                pushListFinal.add(it)
                            }
                        }
                    }
                }
            }
            when {
                // Each special push goes to the front, evicting the last entry if the list is
                // full. Later blocks therefore end up ahead: 6, 7, 5, 31, custom,
                // 10, 9, then ordinary. With cap 2, [a, b] and a custom push, the result is
                // [custom, a].
                editNewsPush != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, editNewsPush!!)
                }
            }

            when {
                mediaNewsPush != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, mediaNewsPush!!)
                }
            }

            when {
                customPush != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, customPush!!)
                }
            }

            when {
                futureWeatherPush != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, futureWeatherPush!!)
                }
            }

            when {
                morningPaperPush != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, morningPaperPush!!)
                }
            }

            when {
                historyTodayPush != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, historyTodayPush!!)
                }
            }
            when {
                eveningNewsPush != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, eveningNewsPush!!)
                }
            }
            // When every candidate was stale or the list was empty, fcmCachePushTask is not
            // called.
            if (pushListFinal.isNotEmpty()) {
                fcmCachePushTask(pushListFinal, pushType)
            }
        }
    }
}
