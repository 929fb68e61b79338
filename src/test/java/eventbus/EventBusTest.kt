/*
 * Tests both ways of subscribing to the bus and both ways of posting to it. One way names the
 * event, dispatcher and sticky flag through the holder; the other is the owner's
 * `observeEvent<T>`. Posting is either through `post()` on the event or through `postEvent()`.
 * Delivery is only checked after the Robolectric main looper is idled, so each assertion sees
 * whatever the bus queued there. A lifecycle owner whose state the test sets by hand lets it
 * destroy the subscriber and check that later posts are dropped.
 */
package eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** The app's event bus, which the lists' counts and removals rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EventBusTest {

    /**
     * `createUnsafe` builds a registry without the main-thread check, so the test can set its
     * state directly.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun observersGetTheEventsOfTheirNameUntilTheOwnerIsDestroyed() {
        // Starting at RESUMED makes the observers active before anything is posted.
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val deleted = mutableListOf<Long>()
        val hidden = mutableListOf<Long>()
        // Subscribes under the event class's full name. Commented out 7 only reaches `deleted` if
        // `post()` keys the event by that same name. The `false` flag is the one set to true in
        // the sticky test below.
        EventBusHolder.get().observeEvent(owner, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, false) { e: DelCommentEvent ->
            deleted += e.commentId
        }
        owner.observeEvent<NoInterestedEvent> { hidden += it.newsId }

        DelCommentEvent(newsId = 1L, commentId = 7L, replayCommentId = 0L).post()
        postEvent(NoInterestedEvent(42L))
        // Observers run only when the main looper's queued tasks run; `idle()` drains them before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7L), deleted)
        assertEquals(listOf(42L), hidden)

        // After DESTROYED the observers must be gone, so comment 8 is posted but `deleted` still
        // holds only 7.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        DelCommentEvent(1L, 8L).post()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7L), deleted)
    }

    @Test
    fun aStickyEventReachesAnObserverThatComesLater() {
        // A plain string, not a class name, shows that a channel is keyed by any name.
        val name = "sticky-test"
        // Both values are posted before any observer exists. Only the last one is replayed, so
        // `got` is exactly `["latest"]`, not `["first", "latest"]`.
        EventBusHolder.instance.channel(true).post(name, "first")
        EventBusHolder.instance.channel(true).post(name, "latest")
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val got = mutableListOf<String>()
        EventBusHolder.instance.observeEvent(owner, name, Dispatchers.Main.immediate, true) { v: String -> got += v }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("latest"), got)
    }
}
