/*
 * Maps the language code stored under user_language to a Locale and pushes that Locale into the
 * app's resources and into contexts. The init block fills the languages table, and getUserLocale
 * reads the stored code, looks it up and builds the Locale from the entry's parts. Any miss or
 * error falls back to pt-BR. applyLanguage writes the code first and then calls getUserLocale, so
 * the read sees the new value. wrapContext gives a context configured with the same locale. The
 * first getUserLocale call stores pt_br as the starting language.
 */
package app.locale

import app.splash.SplashViewModel
import com.blankj.utilcode.util.Utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import android.text.TextUtils
import app.deeplink.MmkvStore
import com.tencent.mmkv.MMKV
import java.util.Locale

object LocaleManager {

    /**
     * LinkedHashMap keeps insertion order, so iteration runs pt_br, en, es, fr.
     */
    private val languages = LinkedHashMap<String, LanguageModel>()

    init {
        // The languages the app's code names: pt_br (its default) and the picker's en, es and fr.
        for (code in arrayOf("pt_br", "en", "es", "fr")) {
            languages[code] = LanguageModel().apply {
                // "pt_br" yields androidLocal "pt" and country "BR", while "en" has no underscore,
                // so substringAfter returns the "" default and country stays empty.
                androidLocal = code.substringBefore("_")
                country = code.substringAfter("_", "").uppercase()
            }
        }
    }

    var defaultLocale: Locale = Locale("pt", "BR")

    /** The language code the user has chosen (stored under user_language). */
    val currentLanguage: String
        get() = MmkvStore.getString("user_language")

    fun getLanguage(): String = currentLanguage

    fun getUserLocale(): Locale {
        return try {
            // A missing flag counts as true, and it is cleared before the default is chosen, so
            // the default language is written only on the first run.
            if (MmkvStore.getBooleanOrDefault("is_first_set_language", true)) {
                MmkvStore.putBoolean("is_first_set_language", false)
                selectDefaultLanguage()
            }

            // A missing value defaults to 10113000, so key_update_app_now is raised only when a
            // different value, e.g. 10112000, was stored earlier; the store is then overwritten
            // with 10113000.
            if (10113000 != MmkvStore.getIntOrDefault(
                    "key_last_app_version_code",
                    10113000
                )
            ) {
                MmkvStore.putBoolean("key_update_app_now", true)
            }
            MmkvStore.putInt("key_last_app_version_code", 10113000)
            val language = MmkvStore.getString("user_language")

            // A code that is not in the table, including an empty one, gives null and takes the
            // pt-BR branch.
            val model = languages[language]
            val local = if (model != null) {
                when {
                    // With both parts, "pt_br" becomes Locale("pt", "BR"); with only a language
                    // part, "en" becomes Locale("en").
                    !TextUtils.isEmpty(model.androidLocal) && !TextUtils.isEmpty(model.country) -> {
                        Locale(model.androidLocal, model.country)
                    }
                    !TextUtils.isEmpty(model.androidLocal) -> {
                        Locale(model.androidLocal)
                    }
                    else -> {
                        Locale(language)
                    }
                }.apply {
                    toString()
                }
            } else {
                Locale("pt", "BR").apply {
                    toString()
                }
            }
            local
        } catch (e: Throwable) {
            Locale("pt", "BR").apply {
                toString()
            }
        }
    }

    fun applyLanguage(context: Context, language: String) {
        try {
            // Writes the code under user_language, the key getUserLocale looks up on the next
            // step.
            MMKV.defaultMMKV().encode("user_language", language)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            val resources = context.applicationContext.resources
            val dm = resources.displayMetrics
            val config = resources.configuration
            val local = getUserLocale()
            // Both the single locale field and the locale list are set, along with the
            // process-wide defaults, so code reading either API sees the new locale.
            config.locale = local
            val localeList = LocaleList(local)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            context.applicationContext.createConfigurationContext(config)
            Locale.setDefault(local)
            // Updating the application resources in place makes existing app-level lookups resolve
            // strings in the new locale.
            resources.updateConfiguration(config, dm)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            MMKV.defaultMMKV().decodeString("user_language")
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun wrapContext(context: Context?): Context? {
        // A null context is passed through as null rather than wrapped.
        if (context == null) {
            return null
        }
        var newContext: Context = context
        try {
            val locale: Locale = getUserLocale()
            Locale.setDefault(locale)
            try {
                val resources: Resources = context.resources
                var configuration: Configuration = resources.configuration
                // Copies the configuration so that setting the locale does not change the one the
                // original context's resources hold.
                configuration = Configuration(configuration)
                configuration.setLocale(locale)
                // If this fails, the original context is returned unchanged.
                newContext = context.createConfigurationContext(configuration)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
        }

        return newContext
    }

    /**
     * select default language
     */
    private fun selectDefaultLanguage() {
        val defaultLanguage = defaultLocale
        defaultLanguage.toString()

        val languages = languages
        val iterator = languages.entries.iterator()
        languages.toString()

        var selectedLanguage = ""
        while (iterator.hasNext()) {
            val value = iterator.next().value
            defaultLanguage.language
            if (value == null || defaultLanguage.language != null && defaultLanguage.language != null) {
                continue
            }
            if (selectedLanguage.isEmpty()) {
                selectedLanguage = defaultLanguage.language
                continue
            }
            if (defaultLanguage.country == null) {
                defaultLanguage.country
                break
            }
        }
        try {
            // Stores pt_br as the chosen language, which getUserLocale then maps to Locale("pt",
            // "BR").
            MMKV.defaultMMKV().encode("user_language", "pt_br")
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Applies the language chosen on the guide and hands it to the splash's view model; an empty
     * language there means it could not be applied.
     */
    fun loadLanguage(viewModel: SplashViewModel, language: String) {
        try {
            applyLanguage(Utils.getApp(), language)
            // postValue allows this call from any thread; observers get the code on the main
            // thread.
            viewModel.selectedLocale.postValue(language)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.selectedLocale.postValue("")
        }
    }
}
