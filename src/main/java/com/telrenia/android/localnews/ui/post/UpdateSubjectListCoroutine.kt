/*
 * Replaces the subject adapter's tags with the list in the triple's second element and redraws
 * every row. The Boolean and Int parts are not read.
 */
package com.telrenia.android.localnews.ui.post

import com.telrenia.android.localnews.network.rsp.SubjectResp

class UpdateSubjectListCoroutine(
    val activity: PostActivity,
    val subjects: Triple<Boolean, List<SubjectResp>, Int>
) {
    operator fun invoke() {
        activity.subjectAdapter.run {
            tags.clear()
            tags.addAll(subjects.second)
            notifyDataSetChanged()
        }
    }
}
