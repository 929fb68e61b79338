/*
 * Shows a list of picked images from a coroutine. The resumed result is checked first, so a
 * failure is rethrown. Then the activity's recycler view gets the pathAdapter value, and that
 * adapter's paths are replaced with pathList and redrawn. create makes a fresh instance holding
 * the same activity and pathList, and invoke runs create and then invokeSuspend at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telrenia.android.localnews.ui.selectpic

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(f = "SelectPicActivity.kt", l = [], m = "invokeSuspend", c = "com.telrenia.android.localnews.ui.selectpic.SelectPicActivity\$loadImage\$3")
class LoadImageCoroutine(
    val activity: SelectPicActivity,
    val pathList: List<Triple<String, Uri, Int>>,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(success: Result<Any?>): Any? {
        success.throwOnFailure()
        val binding = activity.binding
        binding.recyclerView.setAdapter(activity.pathAdapter.value)
        val adapter = activity.pathAdapter.value
        // Clearing before addAll replaces the earlier selection instead of appending to it, so a
        // list of 3 followed by a list of 2 shows 2 rows.
        adapter.paths.clear()
        adapter.paths.addAll(pathList)
        adapter.notifyDataSetChanged()
        return binding
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = LoadImageCoroutine(activity, pathList, completion as Continuation<Any?>)
        return coroutine as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as LoadImageCoroutine).invokeSuspend(Result.success(Unit))
    }
}
