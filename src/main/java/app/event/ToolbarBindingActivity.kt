/*
 * Base activity whose content comes from a subclass-supplied ViewBinding, optionally nested inside
 * a shared toolbar layout with a back button. onCreate runs preInit first, then sets colors and
 * layouts, then calls init and setupViews. Binding is therefore usable in those last two hooks but
 * not in preInit.
 */
package app.event

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.br.R
import databinding.LayoutBaseToolbarBinding
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.ad.FullScreenOpenScreenNativeAdActivity

abstract class ToolbarBindingActivity<T : ViewBinding> : AppCompatActivity() {
    lateinit var binding: T
    /**
     * Initialized only when hasToolbar is true. Otherwise setToolbarTitle and setBgTitle throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mToolbarBinding: LayoutBaseToolbarBinding
    val toolbarBinding: LayoutBaseToolbarBinding get() = mToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        preInit()
        if (hasStatusBar()) {
            // Skipped for the full-screen ad activity, whose hasStatusBar returns false.
            window.setBackgroundDrawableResource(R.color.colorPrimary)
        }
        super.onCreate(savedInstanceState)
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary))
        if (hasToolbar()) {
            mToolbarBinding = LayoutBaseToolbarBinding.inflate(layoutInflater)
            setContentView(mToolbarBinding.root)
            // The toolbar root is passed as parent and the child is then added explicitly.
            // createBinding must not attach the view itself, or addView throws because the view
            // already has a parent.
            binding = createBinding(mToolbarBinding.root)
            mToolbarBinding.root.addView(binding.root)
            mToolbarBinding.actionBack.setOnClickListener { finish() }
        } else {
            binding = createBinding(null)
            setContentView(binding.root)
        }

        init()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        val currentConfig = resources.configuration
        val currentOrientation = currentConfig.orientation
        val currentUiMode = currentConfig.uiMode
    }

    open fun hasStatusBar(): Boolean = this !is FullScreenOpenScreenNativeAdActivity

    /**
     * Returns false only for MainActivity, unless a subclass overrides it.
     */
    open fun hasToolbar(): Boolean = !(this is MainActivity)

    abstract fun createBinding(parent: ViewGroup?): T

    abstract fun init()
    abstract fun setupViews()

    open fun preInit() {

    }

    fun applyStatusBarColor(activity: FragmentActivity, color: Int) {
        val w = activity.window
        // Translucent status is cleared and system bar background drawing is enabled, because
        // otherwise statusBarColor has no effect.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = color
    }

    fun setToolbarTitle(title: String) {
        mToolbarBinding.title.text = title
        mToolbarBinding.title.visibility = View.VISIBLE
        mToolbarBinding.bgTitle.visibility = View.GONE
    }

    /**
     * Hides the plain title, shows bgTitle in its place, and sends bgTitle's clicks to listener.
     */
    fun setBgTitle(title: String, listener: (View) -> Unit) {
        mToolbarBinding.title.visibility = View.GONE
        mToolbarBinding.bgTitle.visibility = View.VISIBLE
        mToolbarBinding.bgTitle.text = title
        mToolbarBinding.bgTitle.setOnClickListener { listener(it) }
    }
}
