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

/**
 * Runs only when notifications are enabled. The stored push list for pushType is trimmed to
 * today's pushes, capped at the configured count, and handed to fcmCachePushTask.
 */
suspend fun PushNotifyTask.fcmPushWork(pushType: Int) {
    val manager =
        NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (manager.areNotificationsEnabled()) {
        // -1 means the cap has not been read yet, so the stored app config is parsed once and kept
        // in cachedFlagF.
        if (NewsApplication.cachedFlagF == -1) {
            val appConfig: AppConfig? = try {
                val jsonStr = try {
                    MMKV.defaultMMKV()?.decodeString("key_app_config").orEmpty()
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                JsonConverter.gson().fromJson(jsonStr, AppConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            // A missing or unparsable config sets the cap to 0.
            NewsApplication.cachedFlagF = appConfig?.unlockPushShowCount ?: 0
        }
        val maxNumber: Int = NewsApplication.cachedFlagF
        val today = DateHelper.formatDate(System.currentTimeMillis())
        // Types 1 to 4 pick a list. Any other type gives an empty list, which then falls back to
        // pushes of any status.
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
        // A cap of 0 passes the whole list on as it is: nothing is date-filtered, deleted or
        // capped.
        if (maxNumber == 0) {
            if (list != null) {
                fcmCachePushTask(list, pushType)
            }
        } else {
            val pushListFinal: MutableList<FcmPush> = arrayListOf()
            var softLinkFlagF: FcmPush? = null
            var softLinkFlagG: FcmPush? = null
            var remoteNewsFlagAndDua: FcmPush? = null
            var remoteNewsFlagOrDua: FcmPush? = null
            var remoteNewsFlagCustom: FcmPush? = null
            var remoteNewsFlagWeather: FcmPush? = null
            var remoteNewsFlagAppForward: FcmPush? = null
            // Pushes not dated today are deleted by pushId. For each special noticeType only the
            // last match in the list is kept.
            list?.forEach {
                val timeToday = DateHelper.formatDateLocal(it.timestamp)
                if (today != timeToday) {
                    FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
                } else {
                    when (it.noticeType) {
                        "31" -> {
                            softLinkFlagF = it
                        }

                        "5" -> {
                            softLinkFlagG = it
                        }

                        "9" -> {
                            remoteNewsFlagAndDua = it
                        }

                        "10" -> {
                            remoteNewsFlagOrDua = it
                        }

                        "30" -> {
                            remoteNewsFlagCustom = it
                        }

                        "7" -> {
                            remoteNewsFlagAppForward = it
                        }

                        "6" -> {
                            remoteNewsFlagWeather = it
                        }

                        else -> {
                            // Ordinary pushes fill the list in order until it holds maxNumber.
                            if (pushListFinal.size < maxNumber) {
                                pushListFinal.add(it)
                            }
                        }
                    }
                }
            }
            when {
                // Each special push goes to the front, evicting the last entry if the list is
                // full. Later blocks therefore end up ahead: weather, app forward, 5, 31, custom,
                // 10, 9, then ordinary. With cap 2, [a, b] and a custom push, the result is
                // [custom, a].
                remoteNewsFlagAndDua != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, remoteNewsFlagAndDua!!)
                }
            }

            when {
                remoteNewsFlagOrDua != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, remoteNewsFlagOrDua!!)
                }
            }

            when {
                remoteNewsFlagCustom != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, remoteNewsFlagCustom!!)
                }
            }

            when {
                softLinkFlagF != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, softLinkFlagF!!)
                }
            }

            when {
                softLinkFlagG != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, softLinkFlagG!!)
                }
            }

            when {
                remoteNewsFlagAppForward != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, remoteNewsFlagAppForward!!)
                }
            }
            when {
                remoteNewsFlagWeather != null -> {
                    if (pushListFinal.size >= maxNumber) {
                        pushListFinal.removeAt(pushListFinal.size - 1)
                    }
                    pushListFinal.add(0, remoteNewsFlagWeather!!)
                }
            }
            // Nothing is cached when every push was stale.
            if (pushListFinal.isNotEmpty()) {
                fcmCachePushTask(pushListFinal, pushType)
            }
        }
    }
}
