/*
 * Builds a record of the current Facebook profile and hands its id to the login flow. The record
 * holds the profile name and an avatar URI. The URI is the profile's stored picture URI, or else a
 * Graph API picture URL built here. The record is serialized to JSON and stored in default MMKV
 * under "third_auth_key". The profile id and source then go to the activity's
 * loginViewModel.thirdLogin.
 */
package com.telrenia.android.localnews.ui.login

import android.net.Uri
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.Profile
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import app.deeplink.ViewUtils
import com.facebook.internal.ServerProtocol
import java.util.Locale
import json.JsonConverter

class ThirdAuthPersister(val activity: LoginActivity, val source: String) {
    fun save() {
        val oAuthInfo = Profile.getCurrentProfile()
        oAuthInfo.toString()
        // When there is no current profile, the block is skipped, so nothing is stored and
        // thirdLogin is not called.
        oAuthInfo?.run {
            val loginSource = source
            // Both requested dimensions are 80dp converted to pixels, so the picture URL asks for
            // a square image.
            val width = ViewUtils.dpToPx(80).toInt()
            val height = ViewUtils.dpToPx(80).toInt()
            // Without a stored picture URI, build the Graph API picture URL for the user
            val avatarUri = pictureUri ?: run {
                val accessToken: String? =
                    if (AccessToken.isCurrentAccessTokenActive()) AccessToken.getCurrentAccessToken()?.token else ""
                val userId = id
                Validate.notNull(userId, "userId")
                // Negative sizes clamp to 0 and a zero dimension is left out of the query; if both
                // are 0 the exception propagates out of save.
                val widthValue = Math.max(width, 0)
                val heightValue = Math.max(height, 0)
                if (widthValue == 0 && heightValue == 0) {
                    throw java.lang.IllegalArgumentException("Either width or height must be greater than 0")
                }
                val builder = Uri.parse(ServerProtocol.getGraphUrlBase()).buildUpon().path(
                    String.format(
                        Locale.US, "%s/%s/picture",
                        FacebookSdk.getGraphApiVersion(), userId
                    )
                )
                if (heightValue != 0) {
                    builder.appendQueryParameter("height", heightValue.toString())
                }
                if (widthValue != 0) {
                    builder.appendQueryParameter("width", widthValue.toString())
                }
                builder.appendQueryParameter(
                    "migration_overrides",
                    "{october_2012:true}"
                )

                if (!Utility.isNullOrEmpty(accessToken)) {
                    builder.appendQueryParameter("access_token", accessToken)
                } else if (!Utility.isNullOrEmpty(FacebookSdk.getClientToken()) && !Utility.isNullOrEmpty(
                        FacebookSdk.getApplicationId()
                    )
                ) {
                    builder.appendQueryParameter(
                        "access_token",
                        FacebookSdk.getApplicationId() + "|" + FacebookSdk.getClientToken()
                    )
                }
                builder.build()
            }
            val model = ThirdAuthModel(
                name, avatarUri.toString(),
                2
            )
            // Serialization and storage failures are caught and dropped, so thirdLogin below still
            // runs even if nothing was saved.
            try {
                MMKV.defaultMMKV()
                val json = JsonConverter.getGson().toJson(model)
                try {
                    MMKV.defaultMMKV().encode("third_auth_key", json)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
            // Login needs the profile id; the same 2 passed to ThirdAuthModel goes to
            // thirdLogin.
            id?.run {
                activity.loginViewModel.thirdLogin(2, this, loginSource)
            }

        }
    }
}
