/*
 * Shows a cache-cleaning dialog whose layout is checked child by child before a CleanCacheBinding
 * is built around it. The dialog opens on the progress spinner. A caller invokes doneClean when
 * the work ends, which swaps in the animation and tip and has the dialog close itself a second
 * later. The status bar is made transparent when the dialog is created.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.br.R
import databinding.CleanCacheBinding

class CleanCacheDialog: BaseDialogFragment<ViewBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // window can be null here, and then the status bar color is left as it is.
        dialog.window?.statusBarColor = Color.TRANSPARENT

        return dialog
    }


    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_clean_cache, null, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.barrier
        // The barrier and update_content views only have to exist; neither is handed to the
        // binding.
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier) != null) {
            id = R.id.loading
            val loading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading)
            if (loading != null) {
                id = R.id.lottie_view
                val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
                if (lottieView != null) {
                    id = R.id.tip
                    val tip = ViewBindings.findChildViewById<TextView>(view, R.id.tip)
                    if (tip != null) {
                        id = R.id.update_content
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.update_content) != null) {
                            // The root view must itself be a ConstraintLayout, or this cast
                            // throws.
                            return CleanCacheBinding(view as ConstraintLayout, loading, lottieView, tip)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

    }

    override fun setupListeners() {

    }

    /** The clean has finished: the spinner gives way to the done mark and tip, then the dialog closes. */
    fun doneClean() {
        (binding as CleanCacheBinding?)?.apply {
            loading.visibility = View.GONE
            lottieView.visibility = View.VISIBLE
            tip.visibility = View.VISIBLE
            // dismissAllowingStateLoss lets the close go through even if the host saves its state
            // during the one-second wait. If binding is null, none of these steps run.
            root.postDelayed({ dismissAllowingStateLoss() }, 1000L)
        }
    }
}
