package tasks

import app.foryou.ForYouFragment
import kotlin.jvm.internal.Ref

/**
 * Runs once the For You list has taken a new list: with kind 3 (a post added on top of the
 * feed) the list scrolls to the row the post went into.
 */
class ShowTask(private val fragment: ForYouFragment, private val index: Ref.IntRef, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) fragment.binding?.list?.scrollToPosition(index.element)
    }
}
