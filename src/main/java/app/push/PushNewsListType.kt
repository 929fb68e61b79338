package app.push

import app.json.GenericTypeRef
import com.telrenia.android.localnews.model.PushNews

/**
 * Subclassing keeps the List<PushNews> type argument available at runtime despite erasure.
 */
class PushNewsListType : GenericTypeRef<List<PushNews>>()
