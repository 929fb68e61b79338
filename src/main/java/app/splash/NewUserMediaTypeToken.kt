/*
 * Gson type token for a nullable NewUserMedia, for generic JSON parsing.
 */
package app.splash

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.NewUserMedia

class NewUserMediaTypeToken : TypeToken<NewUserMedia?>()
