/*
 * Gson TypeToken subclass capturing String as its generic type argument.
 */
package app.news.repository2

import com.google.gson.reflect.TypeToken

class StringSaveTask : TypeToken<String>()
