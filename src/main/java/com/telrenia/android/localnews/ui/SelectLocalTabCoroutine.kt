/*
 * Switches the activity's bottom bar to the local item by setting its selected item id.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.br.R

class SelectLocalTabCoroutine(
    private val activity: MainActivity
) {
    fun run() {
        activity.binding.bottomBar.selectedItemId = R.id.navigation_local
    }
}
