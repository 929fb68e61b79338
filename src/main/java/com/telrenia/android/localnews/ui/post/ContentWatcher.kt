/*
 * After each edit, writes the text length against 800 into the counter view and enables the post
 * button only when the text is non-empty.
 */
package com.telrenia.android.localnews.ui.post

import android.text.Editable
import android.text.TextWatcher
import databinding.ActivityPostBinding

class ContentWatcher(
    private val binding: ActivityPostBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no ops
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no ops
    }

    override fun afterTextChanged(s: Editable?) {
        // Null text counts as zero.
        val len = s?.length ?: 0
        binding.tvTxtSum.text = "$len/800"
        binding.tvPost.isEnabled = (len > 0)
    }
}
