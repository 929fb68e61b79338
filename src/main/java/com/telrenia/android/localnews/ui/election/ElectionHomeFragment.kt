/*
 * Builds the election home screen: a three-page pager with tabs and a back button. createBinding
 * inflates the layout and checks the required children one by one. initViews then installs the
 * adapter, attaches the tab mediator, picks the starting page and pins the pager height.
 * onDestroyView detaches the mediator and drops the adapter, so the next view creation builds
 * fresh ones.
 */
package com.telrenia.android.localnews.ui.election

import android.content.res.Configuration
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.base.BaseFragment
import app.deeplink.setOnClick
import com.telrenia.android.localnews.br.R
import databinding.ElectionFragmentBinding
import election.ElectionDiscussFragment

class ElectionHomeFragment : BaseFragment<ViewBinding>() {
    var tabLayoutMediator: TabLayoutMediator? = null

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_election, null, false)
        // id always holds the view currently being checked, so the exception names the first one
        // that is missing. For example, if the app bar exists but the pager does not, id is
        // R.id.pager when the code falls through.
        var id = R.id.app_bar_layout
        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.app_bar_layout) != null) {
            id = R.id.pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
            if (pager != null) {
                id = R.id.tab_layout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                if (tabLayout != null) {
                    id = R.id.tv_back
                    val tvBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tv_back)
                    if (tvBack != null) {
                        return ElectionFragmentBinding(view as ConstraintLayout, pager, tabLayout, tvBack)
                    }
                }
            }
        }
        // This line is reached only when some required child was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        (binding as ElectionFragmentBinding?)?.let { it ->
            it.pager.adapter =
                object :
                    FragmentStateAdapter(
                        childFragmentManager,
                        viewLifecycleOwner.lifecycle
                    ) {
                    // Pages are 0 candidates, 1 schedule, 2 discuss; each call creates a new
                    // instance.
                    override fun getItemCount(): Int {
                        return 3
                    }
                    override fun createFragment(position: Int): Fragment {
                        return when (position) {
                            0 -> ElectionCandidatesFragment()
                            1 -> ElectionScheduleFragment("calender")
                            else -> ElectionDiscussFragment()
                        }
                    }
                }
            tabLayoutMediator =
                TabLayoutMediator(
                    it.tabLayout, it.pager
                ) { _, _ -> }
            it.pager.apply {
                // This keeps one page on each side of the current page created and alive while it
                // is off screen.
                offscreenPageLimit = 1
            }
            // This is attached after the adapter is assigned, because TabLayoutMediator.attach
            // throws when the pager has no adapter.
            tabLayoutMediator?.attach()
            val activity = requireActivity()
            if (activity is ElectionActivity) {
                // The starting page comes from the activity's openTab when the host is
                // ElectionActivity, otherwise page 0. Passing false jumps to the page without a
                // scroll animation.
                it.pager.setCurrentItem(activity.openTab.value, false)
            } else {
                it.pager.setCurrentItem(DEFAULT_TAB_INDEX, false)
            }
            updateTabHeight()
        }
    }

    override fun setupListeners() {
        (binding as ElectionFragmentBinding?)?.let { binding ->
            binding.tvBack.setOnClick {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * This resets the pager height to 0, then waits for a layout pass that yields a positive
     * measured height and pins the height to that value.
     */
    fun updateTabHeight() {
        (binding as ElectionFragmentBinding?)?.let { binding ->
            binding.pager.layoutParams.height = 0
            // Fixes the pager height once it has been measured
            binding.pager.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // A measured height of 0 means layout has not produced a size yet, so the
                        // listener stays registered. It removes itself after the first positive
                        // height, so the height is set once per call.
                        if (binding.pager.measuredHeight > 0) {
                            binding.pager.layoutParams.height = binding.pager.measuredHeight
                            binding.pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The height is pinned again after rotation or resizing, since the earlier value was
        // measured for the old size.
        updateTabHeight()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator and adapter are released together with the view, and initViews creates new
        // ones the next time the view is built.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        (binding as ElectionFragmentBinding?)?.pager?.adapter = null
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
