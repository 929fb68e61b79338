/*
 * Launches the caller-built Intent unchanged and ignores the result, so the callback only learns
 * that the screen has returned.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ReadSourceContract : ActivityResultContract<Intent, Unit>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?) {}
}
