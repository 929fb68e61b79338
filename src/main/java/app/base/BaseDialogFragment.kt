/*
 * Base for dialog fragments whose content comes from a view binding. onCreate sets the default
 * dialog theme. onCreateView builds the binding through createBinding and calls onBindingReady,
 * then onViewCreated runs initViews and setupListeners in that order, so subclasses can use
 * binding in all three. The binding is cleared in onDestroyView, and any loadingDialog is
 * dismissed together with this dialog. Both show entry points end in showDialog, which removes the
 * fragment and then adds it again.
 */
package app.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    /**
     * Set between onCreateView and onDestroyView and null otherwise, so any access outside that
     * window must handle null.
     */
    var binding: T? = null
    var loadingDialog: Dismissible? = null

    var dismissed: Boolean =  false
    var attached: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Touching outside the window or pressing back both cancel the dialog.
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) = showDialog(manager, tag)

    /** What show does; a dialog that logs its showing overrides this. */
    open fun showDialog(manager: FragmentManager, tag: String?) {
        try {
            // drop any previous instance before adding this one again
            // (a committed transaction can't be reused, so the add goes in a new one)
            manager.beginTransaction().remove(this).commitNowAllowingStateLoss()
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Throwable) {

        }
    }

    open fun show(fragmentManager: FragmentManager) {
        // javaClass.toString() yields "class " plus the qualified class name, and that string is
        // used as the fragment tag.
        show(fragmentManager, this.javaClass.toString())
    }

    fun showDialog(fragmentManager: FragmentManager) = show(fragmentManager)

    fun dismissDialog() = dismissAllowingStateLoss()

    /** Gives the dialog window the theme (instead of DialogTheme); call it from onCreate. */
    fun setDialogTheme(theme: Int) = setStyle(STYLE_NORMAL, theme)

    fun setDialogStyle(theme: Int) = setDialogTheme(theme)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; a subclass that calls setDialogTheme after this in its own
        // onCreate replaces DialogTheme.
        setStyle(STYLE_NORMAL, StyleResources.DialogTheme)
    }

    /**
     * Final, so the binding setup and the onBindingReady callback always run; subclasses supply
     * their view only through createBinding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        state: Bundle?
    ): View? {
        binding = createBinding()

        onBindingReady()

        return binding?.root
    }

    open fun onBindingReady() {

    }

    override fun onDestroyView() {
        // The binding is dropped before super so the view tree can be released while the fragment
        // itself stays alive.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A loading dialog tied to this one is dismissed along with it.
        loadingDialog?.dismiss()
    }

    abstract fun createBinding(): T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
    }

    abstract fun initViews()
    abstract fun setupListeners()
}
