/*
 * Reads the Play install referrer once, extracts an encrypted payload from campaign data tagged fb
 * or facebook, and hands it to GoogleChannelEvent. State lives in the default MMKV under three
 * keys: a sync flag, the cached cipher and the cached nonce. fetchInstallReferrer stops if the
 * flag is set, resends a cached payload if one exists, and otherwise connects to the referrer
 * service. The connection callback arrives later, after the method has returned. postInstallInfo
 * sets the flag, so later calls do nothing.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.telrenia.android.localnews.network.event.GoogleChannelEvent
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class InstallReferrerHelper() {
    fun fetchInstallReferrer(context: Context) {
        // MMKV read failures are swallowed and treated as not synced, so the fetch proceeds.
        var isSyncSuccess = false
        try {
            isSyncSuccess = MMKV.defaultMMKV().decodeBool("InstallReferrer_is_sync_success", false)
        } catch (e: Exception) {
            e.toString()
        }

        if (isSyncSuccess) return

        var cipher: String = ""
        try {
            cipher = MMKV.defaultMMKV().decodeString("InstallReferrer_install_info_cipher") ?: ""
        } catch (e: Exception) {
            e.toString()
        }

        // A cached cipher means the referrer was already parsed on an earlier run, so only the
        // post is retried, without reconnecting.
        if (!TextUtils.isEmpty(cipher)) {
            var isSyncSuccess = false
            try {
                isSyncSuccess = MMKV.defaultMMKV().decodeBool("InstallReferrer_is_sync_success", false)
            } catch (e: Exception) {
                e.toString()
            }
            if (!isSyncSuccess) {
                reportCachedInstallInfo(context)
            }
            return
        }

        Log.e("InstallReferrerClient", "initInstallReferrer.")

        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        Log.e("InstallReferrerClient", "Connection established.")
                        try {
                            // endConnection runs in finally so the service is released even when
                            // reading the referrer throws.
                            val referrerUrl: String? = try {
                                val referrer = client.installReferrer
                                referrer.installReferrer
                            } finally {
                                client.endConnection()
                            }
                            Log.e("InstallReferrerClient", "referrerUrl:" + referrerUrl)
                            if (TextUtils.isEmpty(referrerUrl)) {
                                reportCachedInstallInfo(context)
                            } else {
                                // Any referrer without fb or facebook as a substring marks the
                                // sync as done, so no later call reconnects. The report that
                                // follows usually finds no cache and posts nothing.
                                if (!referrerUrl!!.contains("fb") &&
                                    !referrerUrl.contains("facebook")
                                ) {
                                    Log.e("InstallReferrerClient", "not from facebook")
                                    try {
                                        MMKV.defaultMMKV().encode("InstallReferrer_is_sync_success", true)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    reportCachedInstallInfo(context)
                                    return
                                }
                                // Only the last parameter starting with utm_content is kept. With
                                // none, utmContent stays null and the decoded value counts as
                                // empty.
                                val split = referrerUrl.split("&".toRegex())
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                                var utmContent: String? = null
                                for (param in split) {
                                    if (param.startsWith("utm_content")) {
                                        utmContent = param.replace("utm_content=", "")
                                    }
                                }
                                val utmContentDecode = Uri.decode(utmContent)
                                if (TextUtils.isEmpty(utmContentDecode)) {
                                    reportCachedInstallInfo(context)
                                    return
                                }
                                Log.e("InstallReferrerClient", "utm_content:" + utmContentDecode)
                                // The decoded value must be a JSON object whose source field is
                                // itself a JSON string, like
                                // {"source":"{\"data\":\"…\",\"nonce\":\"…\"}"}. A missing field
                                // or bad JSON throws and is only logged below, leaving the flag
                                // unset.
                                val jsonObject = JSONObject(utmContentDecode)
                                val source = jsonObject.getString("source")
                                Log.e("InstallReferrerClient", "source:" + source)
                                // getString turns a JSON null into the text null, hence the extra
                                // comparison.
                                if (TextUtils.isEmpty(source) || source == "null") {
                                    reportCachedInstallInfo(context)
                                    return
                                }
                                val sourceObject = JSONObject(source)
                                val cipher = sourceObject.getString("data")
                                val nonce = sourceObject.getString("nonce")
                                // The payload is cached before posting so that
                                // reportCachedInstallInfo can resend it if the post throws before
                                // the flag is written.
                                try {
                                    MMKV.defaultMMKV()
                                        .encode("InstallReferrer_install_info_cipher", cipher)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                try {
                                    MMKV.defaultMMKV()
                                        .encode("InstallReferrer_install_info_nonce", nonce)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                postInstallInfo(cipher, nonce)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("InstallReferrerClient", e.localizedMessage ?: "")
                        }
                    }
                    // Neither failure response sets the flag, so the next call retries the
                    // connection. Other response codes are passed over without any action.
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Log.e("InstallReferrerClient", "API not available on the current Play Store app.")
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Log.e("InstallReferrerClient", "Connection couldn't be established")
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                Log.e("InstallReferrerClient", "onInstallReferrerServiceDisconnected")
            }
        })
    }

    /**
     * The sync flag is written only after onEvent returns. If onEvent throws, the exception
     * propagates to the caller and the flag stays unset.
     */
    fun postInstallInfo(cipher: String, nonce: String) {
        Log.e("InstallReferrerClient", "cache cipher:" + cipher)
        Log.e("InstallReferrerClient", "cache nonce:" + nonce)
        GoogleChannelEvent.onEvent(
            nonce,
            cipher
        )
        try {
            MMKV.defaultMMKV().encode("InstallReferrer_is_sync_success", true)
        } catch (e: Exception) {
            e.toString()
        }
        Log.e("InstallReferrerClient", "post success")
    }
    /**
     * Does nothing unless both cipher and nonce are cached and non-empty, which lets the fetch
     * path call it on every dead end.
     */
    fun reportCachedInstallInfo(context: Context) {
        var cipher: String = ""
        var nonce: String = ""
        try {
            cipher = MMKV.defaultMMKV().decodeString("InstallReferrer_install_info_cipher") ?: ""
        } catch (e: Exception) {
            e.toString()
        }
        try {
            nonce = MMKV.defaultMMKV().decodeString("InstallReferrer_install_info_nonce") ?: ""
        } catch (e: Exception) {
            e.toString()
        }
        if (TextUtils.isEmpty(cipher) || TextUtils.isEmpty(nonce)) {
            return
        }
        Log.e("InstallReferrerClient", "cache cipher:" + cipher)
        Log.e("InstallReferrerClient", "cache nonce:" + nonce)
        postInstallInfo(cipher, nonce)
    }
}
