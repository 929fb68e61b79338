package app.common

import android.view.View
import databinding.DetailPanel

/**
 * A click on one of the news panel's buttons. Kind 2 (the detail button) opens the item as a tap
 * on its content does; other kinds close nothing and open nothing.
 */
class ViewBindingClickListener(private val binding: DetailPanel, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 2) binding.newsContent.performClick()
    }
}
