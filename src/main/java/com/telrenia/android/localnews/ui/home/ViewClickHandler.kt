/*
 * Turns each view click into a launch of rightTextClickCoroutine in the activity's lifecycle
 * scope, passing along the clicked view.
 */
package com.telrenia.android.localnews.ui.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ViewClickHandler(private val activity: PreferenceActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.lifecycleScope.launch { rightTextClickCoroutine(activity, view) }
    }
}
