/*
 * Opens a preference screen for one news category and reports the result of syncing that
 * preference. startActivity looks up the category by id on an IO coroutine and passes it to the
 * activity as JSON in an intent extra. init parses that extra and finishes when it is missing or
 * unreadable; otherwise it hosts a PreferenceNewsFragment for the category. setupViews watches the
 * view model's syncResult. On success it refreshes the toolbar's right text, posts a
 * PreferenceEvent and runs followStateCoroutine; on failure it shows a toast.
 */
package com.telrenia.android.localnews.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import androidx.viewbinding.ViewBinding
import app.event.BaseBindingActivity
import eventbus.EventBusHolder
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.model.ext.TripleMediatorAboutObserver
import com.telrenia.android.localnews.network.rsp.NewsCategory
import databinding.ActivityPreferenceBinding
import app.foryou.PreferenceNewsFragment
import app.home.PreferenceTitleUpdater
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.repository2.MMKVNewsRepository
import app.settings.PreferenceViewModel
import app.deeplink.CoroutineScopes
import app.deeplink.showToast

class PreferenceActivity : BaseBindingActivity<ActivityPreferenceBinding>() {

    companion object {
        /**
         * When no category has the given id, nothing is started and the caller gets no signal.
         */
        fun startActivity(context: Context, id: Int) {
            CoroutineScopes.ioScope.launch {
                val categories = MMKVNewsRepository().getNewsMediaCategoryList(false)
                // Only the lookup and the start on the main thread are guarded
                runCatching {
                    val category: NewsCategory? = categories.find { it.id == id }

                    withContext(Dispatchers.Main) {
                        category?.let {
                            val intent = Intent(context, PreferenceActivity::class.java)
                            // Starting an activity from a non-Activity context, such as the
                            // application, needs FLAG_ACTIVITY_NEW_TASK.
                            if (context !is Activity) {
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            intent.putExtra("ex_data_key_news_category", JsonConverter.getInstance().toJson(it))
                            context.startActivity(intent)
                        }
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }

    /**
     * The delegated private property gets a JVM getter of its own, and renaming that getter avoids
     * a signature clash with the public getViewModel below.
     */
    @get:JvmName("viewModelValue")
    private val viewModel: PreferenceViewModel by viewModels()

    fun getViewModel() = viewModel

    var category: NewsCategory? = null

    /**
     * Holds the Lazy itself rather than delegating to it, so the handler is created on the first
     * read of helper.value.
     */
    val helper = lazy { ViewClickHandler(this) }

    override fun init() {
        val categoryData = intent.getStringExtra("ex_data_key_news_category")
        if (!categoryData.isNullOrEmpty()) {
            runCatching {
                category = categoryData.let { JsonConverter.getInstance().fromJson(it, NewsCategory::class.java) }
            }.onFailure {
                it.printStackTrace()
            }
        }
        // Covers both an absent extra and JSON that failed to parse.
        if (category == null) {
            finish()
            return
        }
        // A null category name gives an empty toolbar title.
        category!!.name.let {
            val name = it ?: ""
            setToolbarTitle(name)
        }
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        runCatching {
            // Non-null here, since init has already returned when category was null.
            val fragmentCategory = category!!
            val fragment = PreferenceNewsFragment().also {
                it.category = fragmentCategory
                it.hasHeader = true
            }
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved, at the cost of the fragment not being restored from that state.
            supportFragmentManager.beginTransaction()
                .add(R.id.main_content, fragment, PreferenceNewsFragment::class.java.name)
                .commitAllowingStateLoss()
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityPreferenceBinding =
        ActivityPreferenceBinding.inflate(layoutInflater, parent, false)

    override fun setupViews() {
        viewModel.syncResult.observe(
            this,
            TripleMediatorAboutObserver({
                // A null value is ignored; true and false both re-enable the save action before
                // their outcome is handled.
                if (it != null) {
                    mToolbarBinding.actionSave.isEnabled = true
                    if (it == true) {
                        // this@PreferenceActivity is needed because inside launch the receiver is
                        // the coroutine scope, not the activity.
                        lifecycle.coroutineScope.launch { PreferenceTitleUpdater(this@PreferenceActivity).setTitleRightText() }
                        val event = PreferenceEvent()
                        EventBusHolder.instance.get().let { bus ->
                            bus.channel(true).post(PreferenceEvent::class.java.name, event)
                        }
                        lifecycle.coroutineScope.launch { followStateCoroutine(this@PreferenceActivity) }
                    } else {
                        val message = getString(R.string.App_Preference_Failed_Content)
                        message.showToast()
                    }
                }
            }, 2)
        )

        // Sets the right text once at startup, independent of any sync result.
        lifecycle.coroutineScope.launch { PreferenceTitleUpdater(this@PreferenceActivity).setTitleRightText() }
    }
}
