/*
 * Toggles the follow state of a category tag on click. It logs the click, passes the constructor's
 * follow value to the holder's callback, flips the shared followRef, and shows a toast when the
 * tag becomes followed. It then reads the stored auth model from MMKV, adds or removes categoryId
 * in the user's preferred categories, writes the model back and clears the cached user. Finally it
 * starts a category sync on the IO dispatcher and redraws the holder's favorite state from
 * followRef.
 */
package app.adapter

import android.view.View
import app.deeplink.CoroutineScopes
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import app.api.UserCenter
import app.settings.syncCategories
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import json.getGson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopicFollowClickListener(
    private val host: ImageToggleViewHolder,
    private val follow: Boolean,
    private val followRef: Ref.BooleanRef,
    private val tagName: String,
    private val categoryId: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        UpEventUtils.logBehaviorParamsEvent(
            "NewsTag_Click",
            "Type",
            "Category",
            "From",
            host.event
        )
        // Gets the constructor's follow, which stays fixed while followRef flips on each click, so
        // after one click the two can differ.
        host.onClickLister(
            view,
            follow,
            AnalyticsEvent.DETAIL_CLICK_TAG_OTHERS
        )

        // followRef is a shared box, so the flipped value carries over to later clicks and to any
        // other holder of the same reference.
        followRef.element = !followRef.element
        if (followRef.element) {
            ViewUtils.showToast(
                host.binding.root.context.getString(
                    R.string.App_Followed,
                    tagName
                )
            )
        }
        val favorite = followRef.element
        // Any read or parse failure gives null. A missing key gives "", which Gson also turns into
        // null. A null model skips both the list update and the sync.
        val authModel = try {
            val authJson = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            getGson().fromJson(
                authJson,
                AuthModel::class.java
            )
        } catch (e: Exception) {
            e.toString()
            null
        }
        // The sync is launched for any stored auth model, even when preferenceCategories is null
        // and nothing was written.
        authModel?.let { model: AuthModel ->
            if (model.user.preferenceCategories != null) {
                if (favorite) {
                    model.user.preferenceCategories?.add(
                        categoryId
                    )
                } else {
                    model.user.preferenceCategories?.remove(
                        categoryId
                    )
                }
                try {
                    MMKV.defaultMMKV()
                    val convert =
                        getGson().toJson(model)
                    try {
                        MMKV.defaultMMKV().encode(
                            "key_auth_model",
                            convert
                        )
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                // Runs once the write attempt ends, whether the encode succeeded or threw.
                UserCenter.clearUser()
            }
            // The click does not wait for syncCategories; its errors go to
            // CoroutineScopes.errorHandler.
            CoroutineScope(Dispatchers.IO + CoroutineScopes.errorHandler).launch {
                syncCategories()
            }
        }
        // Uses followRef, so the view shows the new state even when no auth model was found.
        host.updateFavorite(followRef.element)
    }
}
