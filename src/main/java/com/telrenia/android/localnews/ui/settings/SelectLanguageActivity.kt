/*
 * Lets the user pick the app language from radio buttons. init hides the Spanish and French
 * buttons and checks the language in effect. setupViews attaches the check listener and observes
 * the view model's language. An empty value restores the check to the current language, while a
 * non-empty one is applied on the IO dispatcher through LanguageApplyCoroutine. showLanguageDialog
 * shows the shared languageDialog, and every language emission dismisses it.
 */
package com.telrenia.android.localnews.ui.settings

import app.api.UserCenter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import databinding.LocalServiceItemMapper
import app.dialog.LoadingTipDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.SelectLanguageViewModel
import app.locale.LocaleManager
import app.settings.SelectLanguageCheckListener
import app.deeplink.ViewUtils

class SelectLanguageActivity : BaseBindingActivity<LocalServiceItemMapper>() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    val viewModel: SelectLanguageViewModel by viewModels()
    /**
     * It is null until showLanguageDialog first creates it, so the observer's dismiss does nothing
     * before then.
     */
    var languageDialog: LoadingTipDialog? = null

    override fun createBinding(container: ViewGroup?): LocalServiceItemMapper =
        LocalServiceItemMapper.inflate(layoutInflater, container, false)

    override fun init() {
        setToolbarTitle(getString(R.string.App_Select_Language))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Only English stays visible, but checkCurrentLanguage still gives the hidden buttons flag
        // icons and may check them.
        binding.rbEs.visibility = View.GONE
        binding.rbFr.visibility = View.GONE

        checkCurrentLanguage()
    }

    override fun setupViews() {
        binding.radioGroup.setOnCheckedChangeListener(
            SelectLanguageCheckListener(this)
        )

        viewModel.language.observe(this) { language ->
            languageDialog?.dismiss()
            // An empty language counts as no change, so the radio check goes back to the language
            // already in effect.
            if (language.isEmpty()) {
                checkCurrentLanguage()
            } else {
                // applyLanguage suspends until LanguageApplyCoroutine.execute returns, and it runs
                // here off the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    applyLanguage(language)
                }
            }
        }
    }

    fun checkCurrentLanguage() {
        val user = UserCenter.getUser()
        val currentLanguage = LocaleManager.currentLanguage
        // Each flag is scaled to 38 dp wide by 22 dp high, both converted to pixels.
        val drawableSize = ViewUtils.dpToPx(38).toInt()
        // With no user, the buttons keep their current drawables and only the check below changes.
        user?.let {
            // All three buttons get the same flag, taken from the user's country rather than from
            // each button's language.
            applyFlagIcon(binding.rbEn, it.countryDrawableRes, drawableSize, ViewUtils.dpToPx(22).toInt())
            applyFlagIcon(binding.rbFr, it.countryDrawableRes, drawableSize, ViewUtils.dpToPx(22).toInt())
            applyFlagIcon(binding.rbEs, it.countryDrawableRes, drawableSize, ViewUtils.dpToPx(22).toInt())
        }
        // Only the language in effect is checked; pt_br, which has no button, leaves all unchecked.
        when (currentLanguage) {
            "es" -> binding.radioGroup.check(binding.rbEs.id)
            "fr" -> binding.radioGroup.check(binding.rbFr.id)
            "en" -> binding.radioGroup.check(binding.rbEn.id)
        }
    }

    fun applyFlagIcon(
        button: RadioButton,
        flagRes: Int,
        targetWidth: Int,
        targetHeight: Int
    ) {
        // flagRes must resolve to a BitmapDrawable, or this cast throws ClassCastException.
        val flagDrawable = ContextCompat.getDrawable(button.context, flagRes) as BitmapDrawable
        val bitmap = flagDrawable.bitmap
        // The bitmap is scaled with filtering to exactly targetWidth by targetHeight, so the
        // flag's own aspect ratio is not kept.
        val scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        val scaledFlag = BitmapDrawable(button.resources, scaled).apply {
            setBounds(0, 0, targetWidth, targetHeight)
        }

        // The flag goes on the left and language_style on the right, with 12 dp between the
        // drawables and the text.
        val styleDrawable = getDrawable(R.drawable.language_style)
        button.compoundDrawablePadding = ViewUtils.dpToPx(12).toInt()
        button.setCompoundDrawablesWithIntrinsicBounds(
            scaledFlag,
            null,
            styleDrawable,
            null
        )
    }

    suspend fun applyLanguage(language: String) = LanguageApplyCoroutine(this, language).execute()

    /**
     * One dialog instance is reused across calls, and only the first call creates it.
     */
    fun showLanguageDialog() {
        if (languageDialog == null)
            languageDialog = LoadingTipDialog()
        languageDialog?.show(supportFragmentManager)
    }

}
