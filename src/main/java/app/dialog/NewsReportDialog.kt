/*
 * Presents an action menu for the news item in news, with not-interested, fake-news, custom-report
 * and tag entries. news, from and fragmentManager must be set before initViews and setupListeners
 * run, since those read them once to choose visible entries and the source each event carries.
 * Each action logs analytics, starts its work on the app-wide scope or in a follow-up dialog, then
 * dismisses. Outside the menu source, the tags load in the background into tagBeans, which the tag
 * entry hands to NewsTagsDialogFragment.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.deeplink.UpEventUtils
import app.deeplink.click
import app.deeplink.errorHandler
import app.deeplink.CoroutineScopes
import com.telrenia.android.localnews.widget.makeNewsNoInterested
import com.telrenia.android.localnews.widget.reportFakeNews
import adapter.FeedTag
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.widget.LikeShareView
import databinding.NewsReportDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsReportDialog: BaseDialogFragment<NewsReportDialogBinding>() {
    //新闻的tag列表，传入NewsTagsDialog处理
    private val tagBeans: ArrayList<FeedTag> = arrayListOf()
    /**
     * A from equal to this value marks the menu source, which hides the tag line and tag button.
     */
    private val menuFrom = "menu"
    val defaultSource = menuFrom
    /**
     * Source label for analytics and the custom report; left empty, events log an empty From
     * value.
     */
    var from = ""
    val listSource = "list"
    var news: News? = null
    /**
     * Created with the dialog and reused for every custom report opened from it.
     */
    private var reportHelper = CustomReportDialogFragment()
    /**
     * Created on the first tag click and kept, so later clicks reuse the same instance.
     */
    private var tagDialog: NewsTagsDialogFragment? = null
    /**
     * JvmName renames the accessors to getHostFragmentManager and setHostFragmentManager so they
     * don't clash on the JVM with Fragment's own getFragmentManager.
     */
    @get:JvmName("getHostFragmentManager") @set:JvmName("setHostFragmentManager")
    var fragmentManager:FragmentManager? = null

    override fun createBinding(): NewsReportDialogBinding {
        return NewsReportDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        //讨论类新闻不显示假新闻入口
        if(news?.isNewsDiscuss == true){
            binding?.actionFakeNews?.visibility = View.GONE
        }
    }

    override fun setupListeners() {
        binding?.actionNoInterested?.click {
            news?.let {
                NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionNotInterested)
                // Only New and Discuss items log a click; Discuss always reports Election_Post as
                // its source instead of from.
                when (it.objType) {
                    ObjTypeEnum.New.type -> {
                        UpEventUtils.logSubBehaviorEvent(
                            "Sum_NoneInterested_NoneInterested_Click",
                            "From",
                            from
                        )
                    }
                    ObjTypeEnum.Post.type -> {
                    }
                    ObjTypeEnum.Discuss.type -> {
                        UpEventUtils.logSubBehaviorEvent(
                            "Sum_NoneInterested_NoneInterested_Click",
                            "From",
                            "Election_Post"
                        )
                    }
                    else -> {

                    }
                }
                // Runs on the app-wide scope, not the dialog lifecycle, so the request continues
                // after the dismiss below.
                CoroutineScopes.appScope.launch { makeNewsNoInterested(it) }
            }
            dismiss()
        }

        binding?.actionFakeNews?.click {
            UpEventUtils.logSubBehaviorEvent("Sum_NoneInterested_FailNews_Click", "From", from)
            // This event fires even when news is null, while the report request below starts only
            // for a non-null news.
            NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionReport)
            news?.let { CoroutineScopes.appScope.launch { reportFakeNews(it) } }

            dismiss()
        }

        binding?.actionCustomReport?.click {
            // Switched to Election_Post for Discuss items so the report dialog gets the same
            // source as the logged event.
            var infoFrom = from
            news?.let {
                when (it.objType) {
                    ObjTypeEnum.New.type -> {
                        UpEventUtils.logSubBehaviorEvent(
                            "Sum_NoneInterested_Others_Click",
                            "From",
                            from
                        )
                    }
                    ObjTypeEnum.Post.type -> {

                    }
                    ObjTypeEnum.Discuss.type -> {
                        UpEventUtils.logSubBehaviorEvent(
                            "Sum_NoneInterested_Others_Click",
                            "From",
                            "Election_Post"
                        )
                        infoFrom = "Election_Post"
                    }
                    else -> {

                    }
                }
            }
            fragmentManager?.let {
                // A null news falls back to id 0L.
                reportHelper.show(it, infoFrom, news?.newsId ?: 0L)
            }

            dismiss()
        }

        //点击Tags进入Tag页面
        binding?.actionTag?.click {
            if (tagDialog == null) {
                tagDialog = NewsTagsDialogFragment()
            }
            // With no host fragment manager set, the click neither logs, opens nor dismisses.
            fragmentManager?.let { fm ->
                tagDialog?.let {
                    UpEventUtils.logEvent("NewsList_Function_Tag_Click")
                    //设置tag列表
                    it.tagBeans = tagBeans
                    it.show(fm)
                    dismiss()
                }
            }
        }

        binding?.root?.click {
            dismiss()
        }

        //处理menu菜单的From
        if(from == menuFrom){
            binding?.tagLine?.visibility = View.GONE
            binding?.actionTag?.visibility = View.GONE
        }else{
            //加载新闻的tag，决定是否显示tag入口
            lifecycleScope.launch(Dispatchers.IO + errorHandler) {
                news?.let{news->
                    val keyWordList = news.getTagBeans()
                    binding?.let {
                        withContext(Dispatchers.Main) {
                            if(keyWordList.isNotEmpty()){
                                tagBeans.clear()
                                tagBeans.addAll(keyWordList)
                                it.tagLine.visibility = View.VISIBLE
                                it.actionTag.visibility = View.VISIBLE
                            }else{
                                it.tagLine.visibility = View.GONE
                                it.actionTag.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }
}
