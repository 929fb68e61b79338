/*
 * Shows a news-interest picker: init asks the view model for categories and, when they arrive,
 * puts the three fixed entries and the user's saved picks into one selected group under a sentinel
 * key, and sorts the remaining categories into groups by top category. The adapter renders this
 * shared map, and onPause reads the selected group back when isPreferenceChanged is set. It then
 * reports subscription names, may store newly added ids, marks the boot guide done and asks the
 * view model to save. The saveResult observer ends the flow: it clears the flag, then either
 * broadcasts PreferenceEvent and finishes or shows a failure toast.
 */
package com.telrenia.android.localnews.ui.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import adapter.CategoryGroupAdapter
import app.event.BaseBindingActivity
import eventbus.EventBusHolder
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.network.rsp.CategoryName
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import databinding.ActivityPreferenceSettingsBinding
import app.settings.PreferenceViewModel
import app.api.UserCenter
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

class PreferenceSettingsActivity : BaseBindingActivity<ViewBinding>() {

    companion object {
        /**
         * Launches nothing when activity is null; the from value goes under KEY_FROM, which init
         * reads back and defaults to an empty string.
         */
        fun start(
            activity: Activity?,
            from: String?
        ) {
            val curActivity = activity ?: return
            val intent = Intent(curActivity, PreferenceSettingsActivity::class.java)
            intent.putExtra("KEY_FROM", from)
            curActivity.startActivity(intent)
        }
    }

    private val viewModel: PreferenceViewModel by viewModels()
    var categoryAdapter: CategoryGroupAdapter? = null

    /**
     * Fetched categories minus id 1801; saved picks get isCheck set on these same instances.
     */
    private var allCategories = mutableListOf<NewsCategory>()
    private var selectedCategories = arrayListOf<NewsCategory>()
    var categoryGroups = hashMapOf<NewsTopCategory, ArrayList<NewsCategory>>()
    /**
     * Snapshot of allCategories made before any toggling, so onPause can still tell which
     * categories were selected at load time.
     */
    private var originPreferences = mutableListOf<NewsCategory>()
    var isPreferenceChanged = false
    /**
     * Sentinel key for the selected group; onPause looks up this same instance, so the group
     * written in init is the one read back.
     */
    val topCategory =
        NewsTopCategory(-1, arrayListOf<CategoryName>(), 1000000)

    override fun init() {
        val from = intent.getStringExtra("KEY_FROM") ?: ""
        UpEventUtils.logSubBehaviorEvent("NewsPreference_Show", "From", from)

        setToolbarTitle(getString(R.string.App_Interest_Select))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        viewModel.requestCategories()

        val topList = UserCenter.preferenceList
        topList?.toString()
        (binding as ActivityPreferenceSettingsBinding).contentList.layoutManager =
            LinearLayoutManager(this)
        viewModel.categoriesLiveData.observe(this) { list ->
            val categoryTopCategories = ArrayList<NewsTopCategory>().also { viewModel.preferenceRepository.loadCategories(it, null) }
            allCategories =
                list.mapNotNull { item -> if (item.id != 1801) item else null }.toMutableList()

            // For each saved preference id, marks the first category with that id and stops; ids
            // with no matching category are ignored.
            topList?.forEach { preferenceId ->
                for (category in allCategories) {
                    if (preferenceId == category.id) {
                        category.isCheck = true
                        selectedCategories.add(category)
                        break
                    }
                }
            }
            // Builds new NewsCategory objects with copied name lists, so toggling isCheck on
            // allCategories later leaves this snapshot unchanged.
            originPreferences = allCategories.map { item -> NewsCategory(item.id, item.categoryTopId, ArrayList(item.names), item.orderNum).apply { isCheck = item.isCheck } }.toMutableList()
            // Fixed entries shown first in the selected group, followed by the user's picks
            categoryGroups[topCategory] = arrayListOf<NewsCategory>().apply {
                add(NewsCategory(0, 0, arrayListOf<CategoryName>().apply {
                    add(CategoryName("default", getString(R.string.App_Following)))
                }, 0).apply { isCheck = true })
                add(NewsCategory(0, 0, arrayListOf<CategoryName>().apply {
                    add(CategoryName("default", getString(R.string.App_Home_Foryou)))
                }, 0).apply { isCheck = true })
                add(NewsCategory(0, 0, arrayListOf<CategoryName>().apply {
                    add(CategoryName("default", getString(R.string.App_Home_Latest)))
                }, 0).apply { isCheck = true })
                addAll(selectedCategories)
            }
            // Unchecked categories go to the group of the first top category with the same
            // categoryTopId, e.g. a category with categoryTopId 3 joins the list keyed by top
            // category 3. A category with no matching top category is left out of every group.
            allCategories.forEach ca@{ category ->
                if (category.isCheck) {
                    return@ca
                }
                categoryTopCategories.forEach {
                    if (category.categoryTopId == it.categoryTopId) {
                        // Appends to an existing group, or creates the list on first use of that
                        // top category.
                        if (categoryGroups.containsKey(it)) {
                            categoryGroups[it]?.add(category)
                        } else {
                            categoryGroups[it] = arrayListOf<NewsCategory>().apply {
                                add(category)
                            }
                        }
                        return@ca
                    }
                }
            }
            // Built only after categoryGroups is filled, so setCategoryMap receives the selected
            // group and all other groups together.
            categoryAdapter =
                CategoryGroupAdapter(
                    this,
                    CategoryCheckedHandler(
                        this,
                        categoryTopCategories
                    )
                )
            (binding as ActivityPreferenceSettingsBinding).contentList.adapter = categoryAdapter
            categoryAdapter?.setCategoryMap(categoryGroups)
        }

        viewModel.saveResult.observe(this) {
            isPreferenceChanged = false
            // A null result is ignored, but the flag is already cleared, so the next pause won't
            // save again.
            if (it != null) {
                if (it) {
                    val event = PreferenceEvent()
                    // Other screens are told to refresh only after the save succeeded; on failure
                    // the screen stays open.
                    EventBusHolder.instance?.with(true)?.send(PreferenceEvent::class.java.name, event)
                    finish()
                } else {
                    ViewUtils.showToast(getString(R.string.App_Preference_Failed_Content))
                }
            }
        }
    }

    /**
     * Runs on every pause while isPreferenceChanged is true; the flag is cleared only when a save
     * result arrives.
     */
    override fun onPause() {
        super.onPause()
        if (isPreferenceChanged) {
            val newSelectList: ArrayList<NewsCategory>? = categoryGroups[topCategory]
            newSelectList?.map { it.id }.toString()
            newSelectList?.apply {
                // Categories checked at load time, taken from the snapshot rather than the live
                // instances.
                val oldSelectedList = originPreferences.filter { item -> item.isCheck }
                val curSubNames = map { it.name }.toMutableList()
                val guideDone = MmkvStore.isBootGuideDoen()
                // Once the boot guide is done, names from the load-time selection and the fixed
                // entries are dropped, so the event reports only new names; before that, every
                // selected name is reported.
                if (guideDone) {
                    val baseList = oldSelectedList + filter { it.id == 0 }
                    val deleteNames = baseList.map { it.name }.toMutableList()
                    curSubNames.removeAll(deleteNames)

                    // Keeps current entries whose id is absent from the load-time selection and the
                    // fixed entries; e.g. original ids {5, 7} and current [0, 5, 9] give [9].
                    val addedCategory = this.filter { category ->
                        baseList.forEach {
                            if (category.id == it.id) {
                                return@filter false
                            }
                        }
                        return@filter true
                    }
                    // Stores the ids only when something was added, so an empty result doesn't
                    // call putArray.
                    if (addedCategory.isNotEmpty()) {
                        MmkvStore.putArray(
                            "new_add_category",
                            addedCategory.map { item -> item.id }.toMutableList()
                        )
                    }
                }
                // Reached in both branches: with the guide done only new names are reported,
                // otherwise all names in the selected group are.
                com.telrenia.android.localnews.network.event.PreferenceEvent.onPreferenceEvent(curSubNames)
                // Set after the first report, so every later pause takes the guideDone branch.
                MmkvStore.setBootGuideDone()
            }

            newSelectList?.apply {
                // Saves ids in group order, including the 0 ids of the three fixed entries.
                viewModel.savePreferences(this.map { category -> category.id })
            }
        }

    }

    /**
     * Left empty because all view setup happens in init.
     */
    override fun setupViews() {
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        // init casts binding to ActivityPreferenceSettingsBinding, and that cast depends on this
        // method returning that type.
        return ActivityPreferenceSettingsBinding.inflate(layoutInflater, parent, false)
    }
}
