/*
 * A loading dialog whose optional tip text comes from the fragment arguments under tipKey.
 * initViews shows the tip view with that text, or hides it when the argument is missing or empty.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import databinding.DialogLoadingBinding

class LoadingTipDialog : BaseDialogFragment<ViewBinding>() {

    val tipKey = "ex_key_tip"

    override fun createBinding(): ViewBinding {
        return DialogLoadingBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupListeners() {
    }

    override fun initViews() {
        val tip = arguments?.getString(tipKey).orEmpty()
        if (tip.isNotEmpty()) {
            (binding as? DialogLoadingBinding)?.tip?.visibility = View.VISIBLE
            (binding as? DialogLoadingBinding)?.tip?.text = tip
        } else {
            (binding as? DialogLoadingBinding)?.tip?.visibility = View.GONE
        }
    }

    /**
     * Returns false while the fragment has no Dialog yet.
     */
    fun isDialogShowing(): Boolean = dialog?.isShowing == true
}
