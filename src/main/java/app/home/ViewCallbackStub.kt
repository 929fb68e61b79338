package app.home

import android.view.View
import app.event.AnalyticsEvent

// Callback that ignores all of its arguments.
val ViewCallbackStub: (View, Any, AnalyticsEvent) -> Unit = { _, _, _ -> }
