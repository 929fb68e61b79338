/*
 * A TypeToken subclass that gives Gson the full List<PushNews> type for deserialization.
 */
package app.push

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.PushNews

class PushNewsListType : TypeToken<List<PushNews>>()
