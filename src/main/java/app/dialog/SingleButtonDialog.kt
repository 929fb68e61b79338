/*
 * Single-button message dialog whose title, body and button label are string resource ids stored
 * in the fragment arguments. The primary constructor stores the three ids, and the no-argument one
 * passes zeros. The getters read the ids back through requireArguments when initViews fills the
 * views. createBinding and setupListeners are final, so subclasses can override only initViews,
 * where the button dismisses the dialog before calling onYes.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import databinding.AlertPermissionBinding
import app.deeplink.ViewUtils.setClickListener
import com.telrenia.android.localnews.br.R

/**
 * simple dialog
 */
open class SingleButtonDialog(
    titleRes: Int,
    contentRes: Int,
    yesTextRes: Int = R.string.App_Comment_Yes
) : BaseDialogFragment<ViewBinding>() {
    /**
     * The system recreates the dialog (rotation, process restore) through this constructor; the
     * texts come back from the arguments.
     */
    constructor() : this(0, 0)

    init {
        // The ids are kept only in this bundle, not in fields, so the getters below must use the
        // same three keys.
        arguments = bundleOf("title_res" to titleRes, "content_res" to contentRes, "yes_text_res" to yesTextRes)
    }

    /**
     * Read from the bundle on each access; getInt yields 0 for a key that is absent.
     */
    private val titleRes get() = requireArguments().getInt("title_res")
    private val contentRes get() = requireArguments().getInt("content_res")
    private val yesTextRes get() = requireArguments().getInt("yes_text_res")

    val onYes: (() -> Unit)? = null

    final override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_single_btn, null, false) as ConstraintLayout

        // a required child view that is absent from the layout is a fatal error
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val tvContent = view.findViewById<AppCompatTextView>(R.id.tv_content) ?: missingView(R.id.tv_content)
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title) ?: missingView(R.id.tv_title)
        val tvYes = view.findViewById<AppCompatTextView>(R.id.tv_yes) ?: missingView(R.id.tv_yes)
        return AlertPermissionBinding(view, tvContent, tvTitle, tvYes)
    }

    final override fun setupListeners() {
    }

    override fun initViews() {
        (binding as AlertPermissionBinding?)?.apply {
            // An id of 0 names no resource, so setText would throw; the ids must be real resources
            // by the time the views are initialised.
            tvContent.setText(contentRes)
            tvTitle.setText(titleRes)
            tvYes.setText(yesTextRes)
            tvYes.setClickListener {
                dismiss()
                onYes?.invoke()
            }
        }
    }

}
