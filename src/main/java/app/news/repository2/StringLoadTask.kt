/*
 * Gson TypeToken subclass whose captured type argument is String.
 */
package app.news.repository2

import com.google.gson.reflect.TypeToken

class StringLoadTask : TypeToken<String>()
