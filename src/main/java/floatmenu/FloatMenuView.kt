package floatmenu

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import com.telrenia.android.localnews.br.R

/** The view of the read-aloud window: its logo folds and opens the tts_menu row. */
class FloatMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val views = SparseArray<View?>()

    fun findCachedView(id: Int): View? = views.get(id) ?: findViewById<View>(id)?.also { views.put(id, it) }

    /** collapse true folds the menu away, false opens it. */
    fun toggleMenu(collapse: Boolean) {
        findCachedView(R.id.tts_menu)?.visibility = if (collapse) GONE else VISIBLE
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }
}
