/*
 * Holds the arguments of checkUpdateInAppCoroutine and replays them when run as a coroutine body,
 * so the update follow-up can be passed around as one suspending function.
 */
package app.base

import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** The in-app update check's follow-up as a coroutine body (VersionCheckCompleteListener starts it). */
class VersionCheckTask(
    private val callback: Ref.BooleanRef,
    private val version: VersionResp,
    private val activity: MainActivity,
    private val ignoreList: List<String>,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each run calls it anew with the same four values.
     */
    override suspend fun invoke(scope: CoroutineScope) = checkUpdateInAppCoroutine(callback, version, activity, ignoreList)
}
