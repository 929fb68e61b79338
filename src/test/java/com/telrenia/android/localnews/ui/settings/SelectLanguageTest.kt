package com.telrenia.android.localnews.ui.settings

import android.os.Looper
import android.widget.RadioButton
import app.locale.LocaleManager
import com.telrenia.android.localnews.br.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A language picked on SelectLanguageActivity is stored, and the next screen starts in its locale.
 * (Robolectric's createConfigurationContext drops locales, so the locale is read where wrapContext and
 * applyLanguage also set it: the default locale and the application's configuration.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SelectLanguageTest {
    @Test
    fun pickedLanguageIsStoredAndTheNextScreenTakesItsLocale() {
        val picker = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        assertEquals(Locale("pt", "BR"), Locale.getDefault())
        val english = picker.findViewById<RadioButton>(R.id.rb_en)!!
        assertFalse(english.isChecked)
        english.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (!picker.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(picker.isFinishing)
        assertEquals("en", LocaleManager.currentLanguage)

        val next = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        assertEquals(Locale("en"), Locale.getDefault())
        assertEquals(Locale("en"), next.application.resources.configuration.locales[0])
        assertTrue(next.findViewById<RadioButton>(R.id.rb_en)!!.isChecked)
    }
}
