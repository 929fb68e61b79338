/*
 * Full-size empty-state overlay for local content. It inflates its layout into itself, is inserted
 * into a parent and raised above the other children, and offers the location row and a tap on the
 * whole view as separate actions.
 */
package localnews.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.deeplink.setOnClick
import databinding.LayoutLocalEmptyBinding
import com.telrenia.android.localnews.br.R

class LocalEmptyView(context: Context) : FrameLayout(context) {

    private lateinit var binding: LayoutLocalEmptyBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_local_empty, this, false)
        addView(view)
        binding = LayoutLocalEmptyBinding.bind(view)
    }

    /**
     * Added at index 0 so that it fills the parent, then bringToFront moves it to the top of the
     * drawing order over existing content; a null parent adds nothing.
     */
    fun attachTo(parent: ViewGroup?) {
        parent?.addView(this, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        bringToFront()
    }

    fun bindLocation(onBind: () -> Unit) {
        this.binding.actionChangeLocation.iconLocation.setImageResource(R.drawable.icon_location)
        binding.actionChangeLocation.changeName.text = context.getString(R.string.App_Manage_City)
        binding.actionChangeLocation.root.setOnClick {
            onBind()
        }
    }

    /** A tap anywhere on the view outside the location row retries. */
    fun setOnRetryListener(onRetry: () -> Unit) = setOnClick { onRetry() }

}
