/*
 * Tests ContentWatcher on an inflated post layout with no activity. The watcher is attached to the
 * content field, and each setText call notifies it straight away, so the counter and the Post
 * button can be asserted right after.
 */
package com.telrenia.android.localnews.ui.post

import android.view.LayoutInflater
import com.google.android.material.R as MaterialR
import androidx.appcompat.view.ContextThemeWrapper
import databinding.ActivityPostBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** While writing a post, the counter follows the text and Post is enabled only with text. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ContentWatcherTest {
    @Test
    fun postIsEnabledOnlyWithTextAndTheCounterFollows() {
        // The Material views in the layout need a Material theme to inflate, so the application
        // context is wrapped in one.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), MaterialR.style.Theme_MaterialComponents_Light)
        val binding = ActivityPostBinding.inflate(LayoutInflater.from(context))
        binding.etContent.addTextChangedListener(ContentWatcher(binding))

        binding.etContent.setText("Hello")
        // The counter shows the text length over 800, so five letters give 5/800 and an empty
        // field gives 0/800.
        assertEquals("5/800", binding.tvTxtSum.text.toString())
        assertTrue(binding.tvPost.isEnabled)

        binding.etContent.setText("")
        assertEquals("0/800", binding.tvTxtSum.text.toString())
        assertFalse(binding.tvPost.isEnabled)
    }
}
