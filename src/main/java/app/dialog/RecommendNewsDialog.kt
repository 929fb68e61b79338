/*
 * Dialog that only inflates the RecommendNewsBinding layout from the fragment's context; it sets
 * up no views and no listeners.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import databinding.RecommendNewsBinding

class RecommendNewsDialog : BaseDialogFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        return RecommendNewsBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {

    }

    override fun setupListeners() {

    }
}
