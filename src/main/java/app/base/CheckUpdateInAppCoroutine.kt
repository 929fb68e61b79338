/*
 * After a 500 ms delay, acts on the server version response, but only if isAppearUpdate is still
 * false.
 */
package app.base

import com.telrenia.android.localnews.network.rsp.VersionResp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun checkUpdateInAppCoroutine(
    isAppearUpdate: Ref.BooleanRef,
    versionResp: VersionResp,
    activity: com.telrenia.android.localnews.ui.MainActivity,
    cacheVersionIgnore: List<String>
) {
    Thread.currentThread().name
    delay(500)
    if (!isAppearUpdate.element) {
        withContext(Dispatchers.Main) {
            // A newer version goes to handleVersionUpdate with the ignored-version list; otherwise
            // the dialog queue starts.
            if (versionResp.hasNewVersion()) {
                activity.handleVersionUpdate(versionResp, cacheVersionIgnore)
            } else {
                activity.initDialogQueue()
            }
        }
    }
}
