/*
 * Base for fragments built on a view binding. onCreateView stores the result of createBinding,
 * onViewCreated then runs initViews followed by initListener, and onDestroyView clears the
 * binding. Both view callbacks are final, so subclasses hook in only through the abstract methods
 * and initListener.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<T : ViewBinding> : Fragment() {
    var binding: T? = null
    var ready: Boolean = false


    final override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View? {
        val bindingValue = createBinding()
        binding = bindingValue
        return bindingValue.root
    }

    override fun onDestroyView() {
        // binding is null outside the view's lifetime, so later access must handle null.
        binding = null
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListener()
    }

    /** Adds the listeners; a subclass that wraps setupListeners with shared observers overrides it. */
    open fun initListener() = setupListeners()

    abstract fun createBinding(): T

    abstract fun initViews()
    abstract fun setupListeners()
}
