package localnews.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telrenia.android.localnews.br.R

/**
 * The placeholder a list shows when it has nothing to show: a tip, and an optional action or
 * retry that the screen hands in.
 */
class EmptyView(context: Context) : FrameLayout(context) {

    private val tip = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 14f
        setText(R.string.App_NoData)
    }

    private val action = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 14f
        compoundDrawablePadding = (6 * resources.displayMetrics.density).toInt()
        visibility = View.GONE
    }

    init {
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(tip)
            addView(action)
        }
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Added at index 0 to fill the parent, then brought to the front. A null parent adds nothing. */
    fun attachTo(parent: ViewGroup?) {
        parent?.addView(this, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        bringToFront()
    }

    fun setTipTxt(@StringRes res: Int) {
        tip.setText(res)
    }

    fun setContent(@StringRes res: Int) = setTipTxt(res)

    /** Shows an action under the tip; onClick runs on each tap. */
    fun setAction(@StringRes text: Int, @DrawableRes icon: Int, onClick: () -> Unit) {
        action.setText(text)
        action.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        action.visibility = View.VISIBLE
        action.setOnClickListener { onClick() }
    }

    /** A tap anywhere on the view retries. */
    fun setRetryListener(onRetry: () -> Unit) {
        setOnClickListener { onRetry() }
    }

    fun setOnRetryListener(onRetry: () -> Unit) = setRetryListener(onRetry)
}

typealias ErrorView = EmptyView
