/*
 * Inflates the permission check layout and wires its yes and no buttons to the permission guide's
 * grant and deny click listeners. Each listener is given this fragment and the value 1.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import databinding.DialogPermissionUserCheckBinding
import ui.permission.GuideDenyClickListener
import ui.permission.GuidePermissionClickListener

class PermissionUserCheckDialogFragment : BaseDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        return DialogPermissionUserCheckBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupListeners() {
        // If the binding is not a DialogPermissionUserCheckBinding, the safe cast yields null and
        // no listeners are set.
        with(binding as? DialogPermissionUserCheckBinding ?: return) {
            tvYes.setOnClickListener(GuidePermissionClickListener(this@PermissionUserCheckDialogFragment, 1))
            tvNo.setOnClickListener(GuideDenyClickListener(this@PermissionUserCheckDialogFragment, 1))
        }
    }

    override fun initViews() {

    }

    companion object {
        const val STATE_NONE = 0
    }
}
