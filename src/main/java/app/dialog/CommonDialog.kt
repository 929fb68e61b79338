/*
 * Generic two-button confirmation dialog whose title and button labels are set through public
 * properties before the views are initialised. createBinding inflates the layout, throws if an
 * expected child is missing and returns a CommonDialogBinding with the buttons and title.
 * initViews copies the texts into the views and makes the dialog non-cancelable. setupListeners
 * routes each button to dismiss and then to its optional listener.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import databinding.CommonDialogBinding
import com.telrenia.android.localnews.br.R

/**
 * simple dialog
 */
class CommonDialog : BaseDialogFragment<ViewBinding>() {

    var cancelListener: View.OnClickListener? = null
    var confirmListener: View.OnClickListener? = null

    /**
     * A null label keeps the layout's text, but title always replaces it, even when empty.
     */
    var cancelText: String? = null
    var confirmText: String? = null
    var title: String = ""

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null, false)

        // a required child view that is absent from the layout is a fatal error
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val btnCancel = view.findViewById<TextView>(R.id.btn_cancle) ?: missingView(R.id.btn_cancle)
        val btnOk = view.findViewById<TextView>(R.id.btn_ok) ?: missingView(R.id.btn_ok)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title) ?: missingView(R.id.tv_title)
        view.findViewById<ConstraintLayout>(R.id.update_content) ?: missingView(R.id.update_content)
        return CommonDialogBinding(
            view as ConstraintLayout,
            btnCancel,
            btnOk,
            tvTitle
        )
    }

    override fun setupListeners() {
        (binding as CommonDialogBinding?)?.apply {
            // Dismisses first, then passes the clicked button to the listener; with a null
            // listener the click only closes the dialog.
            btnOk.setOnClickListener {
                dismiss()
                confirmListener?.onClick(it)
            }
            btnCancel.setOnClickListener {
                dismiss()
                cancelListener?.onClick(it)
            }
        }
    }

    override fun initViews() {
        (binding as CommonDialogBinding?)?.tvTitle?.text = title
        confirmText?.let {
            (binding as CommonDialogBinding?)?.btnOk?.text = it
        }
        cancelText?.let {
            (binding as CommonDialogBinding?)?.btnCancel?.text = it
        }
        // Back presses and outside taps can no longer close the dialog, so only the two buttons
        // do.
        isCancelable = false
    }
}
