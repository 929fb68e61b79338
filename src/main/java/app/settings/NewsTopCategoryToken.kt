/*
 * Subclassing TypeToken keeps NewsTopCategory's type available to Gson at runtime.
 */
package app.settings

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class NewsTopCategoryToken : TypeToken<NewsTopCategory>() {
}
