/*
 * Holds one language entry's language code and country, which LocaleManager turns into a Locale;
 * toString prints every field.
 */
package app.locale

class LanguageModel {
    var country: String? = null
    var androidLocal: String? = null
    private var settingDisplayName: String? = null
    private var uploadLocal: String? = null

    override fun toString(): String {
        return "LanguageModel(uploadLocal='${uploadLocal}', settingDisplayName='$settingDisplayName', androidLocal='$androidLocal', country='$country')"
    }
}
