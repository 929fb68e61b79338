package tracking

import android.content.Context
import app.analytics.TrackEvent
import com.google.gson.JsonArray

/** An analytics event: its body is one JSON object per record it reports. */
abstract class BaseEvent : TrackEvent {
    abstract fun getBody(context: Context?): JsonArray
}
