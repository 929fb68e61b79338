/*
 * Gson TypeToken subclass that captures the ConsumeCategory type for deserialization.
 */
package app.feed

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.ConsumeCategory

class ConsumeCategoryBinder : TypeToken<ConsumeCategory>()
