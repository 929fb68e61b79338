package app.deeplink

import com.telrenia.android.localnews.NewsApplication

/**
 * The news categories that ship with the app (assets/news_category.json, the JSON of
 * NewsCategoriesLocal), read when neither the cache nor the server has given any. Null when the
 * file is absent or unreadable.
 */
object CategoryAssetReader {
    fun readCategoryAsset(): String? = try {
        NewsApplication.INSTANCE.assets.open("news_category.json").bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        e.toString()
        null
    }
}
