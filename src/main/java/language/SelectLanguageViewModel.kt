package language

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.locale.LocaleManager

/**
 * The language picked on SelectLanguageActivity: language gets the picked code when it differs
 * from the app's current language, or "" when there is nothing to apply.
 */
class SelectLanguageViewModel : ViewModel() {
    val language = MutableLiveData<String>()

    fun changeLanguage(code: String) {
        language.value = if (code == LocaleManager.currentLanguage) "" else code
    }
}
