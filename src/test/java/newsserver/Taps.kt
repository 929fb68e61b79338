package newsserver

import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first row of the list that is an H (null while none is laid out). */
inline fun <reified H : RecyclerView.ViewHolder> RecyclerView.firstRow(): H? =
    (0 until childCount).map { getChildViewHolder(getChildAt(it)) }.filterIsInstance<H>().firstOrNull()

/** Forgets the screens started so far, so that [opened] names what the next tap starts. */
fun forgetStarted() {
    while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
}

/** The screen started last (its class name) and the news id it was given; null when nothing started. */
fun opened(): Pair<String, Long>? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    ?.let { it.component!!.className to it.getLongExtra("intent_key_news_id", 0) }
