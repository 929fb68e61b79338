/*
 * Turns a list of ParagraphModel items into the rows of an article detail screen. The rows cover
 * the opening paragraph (native, or HTML with a shared web view), text and image paragraphs, a
 * closing paragraph with tags and like/share actions, ad slots, and recommended, related, header
 * and election rows. getItemViewType maps each model subtype to a layout resource id,
 * onCreateViewHolder inflates the matching binding and holder for that id, and the two-argument
 * onBindViewHolder fills it. The payload overload handles partial updates posted by setWebView,
 * setAiNativeStatus, updateFollowStatus and outside callers. Text rows read the cached fontGear,
 * and holders that own ads, pages or images add cleanup lambdas to destroyActions.
 */
package app.news.detail

import app.event.AnalyticsEvent
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ads.AdHelper
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import databinding.ItemAdStyleDetailNewsParagraphBinding
import databinding.ItemAdStyleDetailRecommendBinding
import databinding.ItemAdStyleNormalBinding
import databinding.ItemDetailRelateNewsBinding
import databinding.ItemElectionCandidateH2hBinding
import databinding.ItemHotCommentNewsBinding
import databinding.ItemNewsDetailStyleBinding
import databinding.ItemNewsDetailStyleCompactBinding
import databinding.ItemNewsDetailStyleSmallBinding
import databinding.ItemNewsFirstParagraphContentBinding
import databinding.ItemNewsHtmlFirstParagraphContentBinding
import databinding.ItemNewsHtmlParagraphContentBinding
import databinding.ItemNewsImageContentBinding
import databinding.ItemNewsLastParagraphContentBinding
import databinding.ItemNewsLastParagraphContentComplianceBinding
import databinding.ItemNewsNoticeBinding
import databinding.ItemNewsParagraphContentBinding
import databinding.ItemNewsStylelNormalBinding
import databinding.ItemNorPostDefaultBinding
import databinding.ItemPostDiscussParagraphContentBinding
import databinding.NewsHeaderForyou2Binding
import databinding.NewsHeaderForyouBinding
import app.newsdetail.ContentTextHolder
import app.newsdetail.DetailViewHolder
import app.newsdetail.HtmlJsBridge
import app.newsdetail.ImageClickHandler
import app.newsdetail.ImageHolder
import app.newsdetail.MoreContentViewHolder
import app.newsdetail.NewsBaseViewHolder
import app.newsdetail.NewsContentHolder
import app.newsdetail.NewsDetailAdHolder
import app.newsdetail.NewsInfoHolder
import app.newsdetail.NewsDetailItem as NewsItemHolderTextOnly
import app.newsdetail.NewsParagraphViewHolder
import app.newsdetail.HistoryNewsHolder as NewsViewHolderCenterContentAndHotComments
import app.newsdetail.LocationNewsHolder as NewsViewHolderMediumOnly
import app.newsdetail.NoticePermissionViewHolder
import detailholder.ParagraphTouchListener
import app.newsdetail.SimpleNewsViewHolder
import detailholder.WebScrollListener
import app.newsdetail.YoutubeLinkReplacer
import diff.ParagraphDiffCallback
import app.election.candidate.ElectionCandidateViewHolder
import app.adapter.AdSlotViewHolder
import app.adapter.ParagraphAdViewHolder
import app.adapter.NormalAdViewHolder
import app.adapter.ForYouHeaderHolder
import app.adapter.HotNewsViewHolder
import app.adapter.MostDiscussedNewsViewHolder
import app.adapter.NewsDetailViewHolder
import app.adapter.NewsItemHolder
import app.adapter.NewsStyleSmallViewHolder
import app.adapter.NewsStyleDefaultViewHolder
import feedholder.NormalAdLoadListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import adapter.FeedTag
import adapter.TagAdapter
import app.template.TemplateUtils
import app.api.UserCenter
import app.deeplink.ViewUtils
import util.colorHex
import util.initWebSettings
import app.deeplink.loadNewsImages
import app.deeplink.setOnSingleClickListener
import com.telrenia.android.localnews.widget.bind
import app.newsdetail.ImageClickLambda
import app.newsdetail.YoutubeLinkLambda
import app.newsdetail.HtmlLinkLambda
import app.newsdetail.OriginLinkClickHandler
import app.newsdetail.OriginLinkTapHandler
import app.newsdetail.PrivacyTermsClickHandler
import app.newsdetail.PrivacyTermsLambda
import app.newsdetail.NewsLastParagraphBindJob
import app.newsdetail.LikeShareListener
import app.newsdetail.ComplianceTagsCoroutine
import app.newsdetail.LikeClickForwarder
import app.newsdetail.UnlockAdLambda
import app.newsdetail.ReadSourceLinkLambda
import app.newsdetail.ReadClickListener
import app.newsdetail.DetailLifecycleListener
import app.newsdetail.WebProgressListener

/**
 * DiffUtil compares old and new lists through ParagraphDiffCallback when a list is submitted.
 * rootView and the current webView are handed only to the first-paragraph holder. onClickLister
 * and onFailLoadImage are forwarded to most holders. fragment is needed only by the
 * news_header_foryou_2 row, which dereferences it with !!, so a null fragment is allowed only if
 * that row never appears.
 */
class NewsDetailAdapter(
    private val rootView: View?,
    private var webView: NewsWebView?,
    private val activity: FragmentActivity,
    private val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    private val onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit,
    private val fragment: Fragment?
) : ListAdapter<ParagraphModel, RecyclerView.ViewHolder>(ParagraphDiffCallback()) {

    /**
     * Set by setWebView and cleared by the next bind of the first paragraph, either full or
     * payload 1. While it is true, a full bind marks holder.webViewAttached false so the holder
     * treats the new web view as not yet attached.
     */
    private var isWebViewChanged = false
    /** What the rows hold (web views, ads, images), released when the detail goes away; each once, however often its row is bound. */
    val destroyActions = linkedSetOf<() -> Unit>()

    /**
     * Maps an adapter position to the image number that position received on its first bind.
     * Numbers are keyed by position, not by item, so a rebind at the same position keeps its
     * number.
     */
    private val mImageIndexMap = SparseArray<Int>()
    /**
     * Count of numbers handed out. The pre-increment at the put makes the first number 1. For
     * example, image rows first bound at positions 3, 7 and then 3 again get 1, 2 and 1.
     */
    private var imageIndexCounter = 0

    /**
     * Written only by setAiNativeStatus. The full bind of the first paragraph copies it into
     * holder.isInDetail. The String-payload path passes it to handleStatus, and the post-discuss
     * row receives it as its last bind argument.
     */
    private var isAiNativeStatus = false

    /**
     * Read once here, and read again by refreshFontGear and by the "changeFont" payload on the
     * HTML first paragraph. decodeInt returns 2 when the key has never been written, and the catch
     * also falls back to 2 if the read throws. Every text bind below reads this cached value
     * rather than MMKV.
     */
    private var fontGear: Int = try {
        MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
    } catch (e: Exception) {
        e.toString()
        2
    }

    /**
     * Returns a layout resource id as the view type. onCreateViewHolder and both onBindViewHolder
     * overloads switch on these same ids, so a new model subtype needs a branch in all four
     * places.
     */
    override fun getItemViewType(position: Int): Int {
        // Read from MMKV on every call, with 0 when the key is absent or the read throws. A mode
        // change therefore applies to the next rows whose type is computed.
        val browserMode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
        } catch (e: Exception) {
            e.toString()
            0
        }
        val paragraphModel = getItem(position)
        when (paragraphModel) {
            is ParagraphModel.FirstParagraph -> {
                return R.layout.item_news_first_paragraph_content
            }

            is ParagraphModel.AdItemParagraph -> {
                return R.layout.item_ad_style_detail_news_paragraph
            }

            is ParagraphModel.NewsParagraph -> {
                return R.layout.item_news_paragraph_content
            }

            is ParagraphModel.NewsLastParagraph -> {
                return R.layout.item_news_last_paragraph_content
            }

            is ParagraphModel.NewsComplianceDisplayLastParagraph -> {
                return R.layout.item_news_last_paragraph_content_compliance
            }

            is ParagraphModel.AdItemRecommendNews -> {
                return R.layout.item_ad_style_detail_recommend
            }

            is ParagraphModel.NewsImageParagraph -> {
                return R.layout.item_news_image_content
            }

            is ParagraphModel.RecommendNews -> {
                return R.layout.item_news_stylel_normal
            }

            is ParagraphModel.RecommendCommonNews -> {
                // Browser mode 1 gives the small layout and mode 2 the compact layout; any other
                // value gives item_news_detail_style. These two layouts are shared with
                // NorPostItem, so their bind branches accept both model types.
                when (browserMode) {
                    1 -> {
                        return R.layout.item_news_detail_style_small
                    }

                    2 -> {
                        return R.layout.item_news_detail_style_compact
                    }

                    else -> {
                        return R.layout.item_news_detail_style
                    }
                }
            }

            is ParagraphModel.RecommendHotCommentNews -> {
                return R.layout.item_hot_comment_news
            }

            is ParagraphModel.AdItem -> {
                return R.layout.item_ad_style_normal
            }

            is ParagraphModel.HotNewsItem -> {
                return R.layout.news_header_foryou
            }

            is ParagraphModel.ForyouMediaHeaderItem -> {
                return R.layout.news_header_foryou_2
            }

            is ParagraphModel.RecommendNewsNotice -> {
                return R.layout.item_news_notice
            }

            is ParagraphModel.RelatedNewsItem -> {
                return R.layout.item_detail_relate_news
            }

            is ParagraphModel.HtmlParagraph -> {
                return R.layout.item_news_html_paragraph_content
            }

            is ParagraphModel.HtmlFirstParagraph -> {
                return R.layout.item_news_html_first_paragraph_content
            }

            is ParagraphModel.PostDiscussItem -> {
                return R.layout.item_post_discuss_paragraph_content
            }

            is ParagraphModel.NorPostItem -> {
                // Modes 1 and 2 reuse the recommend layouts above. Only other modes give
                // NorPostItem its own item_nor_post_default layout.
                return when (browserMode) {
                    1 -> {
                        return R.layout.item_news_detail_style_small
                    }

                    2 -> {
                        return R.layout.item_news_detail_style_compact
                    }

                    else -> {
                        R.layout.item_nor_post_default
                    }
                }
            }

            is ParagraphModel.ElectionCandidateH2hModel -> {
                return R.layout.item_election_candidate_h2h
            }
        }
        // Reached only when no branch above matches. Type 0 falls to the else branch of
        // onCreateViewHolder, which builds a ContentTextHolder, and neither bind overload has a
        // branch for it.
        return 0
    }

    /**
     * Posts a Boolean payload to position 0. If that row is the first paragraph, the payload bind
     * copies the flag into holder.isInDetail and rebinds media. If it is the post-discuss row, the
     * payload is passed to its bind. An empty list gets the flag stored but no notify.
     */
    fun setAiNativeStatus(vip: Boolean) {
        isAiNativeStatus = vip
        if (currentList.size > 0) {
            notifyItemChanged(0, isAiNativeStatus)
        }
    }

    /**
     * Copies the followed flag into every leading article row whose newsId matches and posts
     * "updateFollow" for it. The first paragraph routes that payload to handleStatus, the HTML
     * first paragraph refreshes its follow button, and last paragraphs refresh the media tag in
     * their tag list.
     */
    fun updateFollowStatus(news: News) {
        if (currentList.size > 0) {
            // index stays equal to the adapter position because currentList is walked in order. It
            // is incremented only at the bottom, and both returns leave before reaching it.
            var index = 0
            for (paragraphModel in currentList) {
                if (paragraphModel is ParagraphModel.FirstParagraph && paragraphModel.news.newsId == news.newsId) {
                    // The payload bind passes this model, with its new status, to
                    // holder.handleStatus.
                    paragraphModel.status = "change_follow"
                    paragraphModel.news.followed = news.followed
                    notifyItemChanged(index, "updateFollow")
                }

                if (paragraphModel is ParagraphModel.HtmlFirstParagraph && paragraphModel.news.newsId == news.newsId) {
                    paragraphModel.news.followed = news.followed
                    notifyItemChanged(index, "updateFollow")
                }

                // The last paragraph ends the article, nothing after it needs a follow update
                if (paragraphModel is ParagraphModel.NewsComplianceDisplayLastParagraph) {
                    if (paragraphModel.news.newsId == news.newsId) {
                        paragraphModel.news.followed = news.followed
                        notifyItemChanged(index, "updateFollow")
                    }
                    // The return happens whether or not the ids match, so rows after the first
                    // last paragraph, such as recommendations, are never scanned or notified.
                    return
                }

                if (paragraphModel is ParagraphModel.NewsLastParagraph) {
                    if (paragraphModel.news.newsId == news.newsId) {
                        paragraphModel.news.followed = news.followed
                        notifyItemChanged(index, "updateFollow")
                    }
                    // Same early stop for the plain last paragraph. For example, with a list of
                    // first paragraph, text, last paragraph and recommend, only indexes 0 and 2
                    // can be notified.
                    return
                }
                index++
            }
        }
    }

    /**
     * Replaces the web view shared with the first-paragraph holder and posts Int payload 1 to
     * position 0. The payload bind hands the new view over and calls bindMedia only when it is
     * non-null.
     */
    fun setWebView(webView: NewsWebView?) {
        this@NewsDetailAdapter.webView.toString()
        webView.toString()
        this@NewsDetailAdapter.webView = webView
        // If RecyclerView fully rebinds instead of applying the payload, the full bind still sees
        // this flag and resets webViewAttached.
        isWebViewChanged = true
        notifyItemChanged(0, 1)
    }

    /**
     * Each payload is handled in turn, re-reading the item and its view type. Rows of ad, header,
     * image and recommend-ad types accept payloads without any rebind. View types with no branch
     * fall back to a full bind, once per payload. An empty payload list goes to super, which calls
     * the two-argument overload.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                val bean = getItem(position)
                when (getItemViewType(position)) {
                    R.layout.item_news_first_paragraph_content -> {
                        holder as NewsParagraphViewHolder
                        // Int payload 1 is the one setWebView posts. Other Int values do nothing
                        // here.
                        if (payload is Int) {
                            if (payload == 1 && bean is ParagraphModel.FirstParagraph) {
                                webView.toString()
                                isWebViewChanged = false
                                val news = bean.news
                                // Copying the field into a local lets the null check below
                                // smart-cast a value that cannot change between the check and its
                                // use.
                                val webView = this.webView
                                // Cleared before the new view is assigned so the holder does not
                                // treat it as already attached.
                                holder.webViewAttached = false
                                holder.webView = webView
                                if (webView != null) {
                                    holder.bindMedia(news)
                                }
                            }
                        }
                        if (payload is String && bean is ParagraphModel.FirstParagraph) {
                            // For "ai_native_status_change", VIP users or a locked keyguard get
                            // the header ad hidden, and everyone else gets it loaded. Any other
                            // String payload, "updateFollow" included, goes to handleStatus with
                            // the current isAiNativeStatus.
                            if (payload == "ai_native_status_change") {
                                val isVIp = UserCenter.isVip || (NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
                                if (isVIp) {
                                    holder.binding.header.hideAdLayout()
                                } else {
                                    holder.binding.header.loadAd()
                                }
                            } else {
                                holder.handleStatus(bean, isAiNativeStatus)
                            }
                        }
                        // The Boolean payload posted by setAiNativeStatus sets the detail flag on
                        // the holder, and media is rebound with that flag in place.
                        if (payload is Boolean && bean is ParagraphModel.FirstParagraph) {
                            holder.isInDetail = payload
                            val news = bean.news
                            holder.bindMedia(news)
                        }
                    }

                    // Payloads for image rows cause no rebind, so the image keeps what its last
                    // full bind loaded.
                    R.layout.item_news_image_content -> {
                        holder as ImageHolder
                    }

                    R.layout.item_news_html_first_paragraph_content -> {
                        holder as SimpleNewsViewHolder
                        if (payload is String) {
                            // This branch re-reads MMKV into the shared fontGear, so rows bound
                            // later use the new size even if refreshFontGear was not called.
                            if (payload == "changeFont") {
                                fontGear = try {
                                    MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
                                } catch (e: Exception) {
                                    e.toString()
                                    2
                                }
                                holder.binding.root.applyTitleSize(fontGear)
                            } else if (payload == "ai_native_status_change") {
                                if (UserCenter.isVip || (NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
                                ) {
                                    holder.binding.root.hideAdLayout()
                                } else {
                                    holder.binding.root.loadAd()
                                }
                            } else if (bean is ParagraphModel.HtmlFirstParagraph) {
                                holder.binding.root.updateFollowButton(bean.news)
                            }
                        }
                    }

                    // "changeFont" and any unlisted String reload the page with its height reset.
                    // Non-String payloads do nothing for this row.
                    R.layout.item_news_html_paragraph_content -> {
                        holder as NewsDetailAdHolder
                        if (payload is String) {
                            when (payload) {
                                "changeFont" -> {
                                    holder.resetHeightAndLoad()
                                }

                                "payload_web_view_recover_match_parent" -> {
                                    if (bean is ParagraphModel.HtmlParagraph) {
                                        if (!holder.heightReset) {
                                            val lp = holder.binding.webView.layoutParams
                                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                                            holder.binding.webView.layoutParams = lp
                                            holder.heightReset = true
                                        }
                                    }
                                }

                                else -> {
                                    holder.resetHeightAndLoad()
                                }
                            }
                        }
                    }

                    // These row types take payloads without changes and without a full rebind.
                    R.layout.news_header_foryou, R.layout.item_nor_post_default, R.layout.item_ad_style_detail_news_paragraph, R.layout.item_ad_style_normal, R.layout.news_header_foryou_2 -> {

                    }

                    R.layout.item_ad_style_detail_recommend -> {
                        holder as AdSlotViewHolder
                    }

                    // Any payload re-runs bindNews with the item's hideLine.
                    R.layout.item_news_stylel_normal -> {
                        holder as NewsInfoHolder
                        if (bean is ParagraphModel.RecommendNews) {
                            holder.bindNews(bean.news, bean.hideLine)
                        }
                    }

                    // Both branches rebind the paragraph text with the cached fontGear. A font
                    // change shows here only if refreshFontGear ran before the payload was posted.
                    R.layout.item_news_paragraph_content -> {
                        holder as ContentTextHolder
                        if (bean is ParagraphModel.NewsParagraph) {
                            if (payload is String) {
                                holder.bindContent(bean.paragraph, fontGear)
                            } else {
                                holder.bindContent(bean.paragraph, fontGear)
                            }
                        }
                    }

                    R.layout.item_news_last_paragraph_content -> {
                        holder as MoreContentViewHolder
                        if (bean is ParagraphModel.NewsLastParagraph) {
                            if (payload is String) {
                                // "likeShareView" refreshes the like/share state with a null
                                // listener.
                                if (payload == "likeShareView") {
                                    holder.updateLikeShare(bean.news, null)
                                } else if (payload == "updateFollow") {
                                    val adapter = holder.binding.tags.adapter
                                    if (adapter != null && adapter is TagAdapter) {
                                        val list = adapter.tags
                                        var index = 0
                                        for (feedTag in list) {
                                            if (feedTag is FeedTag.MediaTag) {
                                                adapter.notifyItemChanged(index)
                                                break
                                            }
                                            index++
                                        }
                                    }
                                } else {
                                    holder.setMoreContent(bean.paragraph, fontGear)
                                }
                            } else {
                                holder.setMoreContent(bean.paragraph, fontGear)
                            }
                        }
                    }

                    // Same payload rules as the plain last paragraph, but text rebinds go through
                    // bindMoreContent.
                    R.layout.item_news_last_paragraph_content_compliance -> {
                        holder as NewsBaseViewHolder
                        if (bean is ParagraphModel.NewsComplianceDisplayLastParagraph) {
                            if (payload is String) {
                                if (payload == "likeShareView") {
                                    holder.updateLikeShare(bean.news, null)
                                } else if (payload == "updateFollow") {
                                    val adapter = holder.binding.tags.adapter
                                    if (adapter != null && adapter is TagAdapter) {
                                        val list = adapter.tags
                                        var index = 0
                                        for (feedTag in list) {
                                            if (feedTag is FeedTag.MediaTag) {
                                                adapter.notifyItemChanged(index)
                                                break
                                            }
                                            index++
                                        }
                                    }
                                } else {
                                    holder.bindMoreContent(bean.paragraph, fontGear)
                                }
                            } else {
                                holder.bindMoreContent(bean.paragraph, fontGear)
                            }
                        }
                    }

                    R.layout.item_post_discuss_paragraph_content -> {
                        holder as NewsContentHolder
                        // A Boolean payload rebinds the post with that value as its flag. Any
                        // other payload only re-applies the text style for fontGear.
                        if (payload is Boolean) {
                            if (bean is ParagraphModel.PostDiscussItem) {
                                holder.bind(bean.news, fontGear, payload)
                            }
                        } else {
                            if (bean is ParagraphModel.PostDiscussItem) {
                                holder.applyTextStyle(fontGear)
                            }
                        }
                    }

                    else -> {
                        // An empty list makes super call the two-argument overload, so these types
                        // get a full bind for each payload.
                        super.onBindViewHolder(holder, position, emptyList())
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The view type is the layout id chosen by getItemViewType. Each branch inflates with
     * attachToRoot false, leaving RecyclerView to attach the row. Ad-slot, HTML paragraph and
     * image holders register their cleanup lambdas here, and again in the full bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            R.layout.item_ad_style_detail_news_paragraph -> {
                val itemLayoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ad_style_detail_news_paragraph, parent, false)
                // The paragraph ad holder adds nothing at creation; its destroyAction is added in
                // the full bind.
                val adSlot = ItemAdStyleDetailNewsParagraphBinding.bind(itemLayoutView)
                ParagraphAdViewHolder(adSlot)
            }

            R.layout.item_ad_style_detail_recommend -> {
                val itemLayoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ad_style_detail_recommend, parent, false)
                val adSlot = ItemAdStyleDetailRecommendBinding.bind(itemLayoutView)
                val adSlotViewHolder = AdSlotViewHolder(
                    adSlot
                )
                // The same destroyAction is added again on each bind. The set keeps it once if the
                // holder exposes a single lambda instance.
                destroyActions.add(adSlotViewHolder.destroyAction)
                adSlotViewHolder
            }

            R.layout.item_ad_style_normal -> {
                val adStyleNormalBinding = ItemAdStyleNormalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                val adSlotViewHolder = NormalAdViewHolder(
                    adStyleNormalBinding
                )
                // The normal ad holder registers its cleanup only here. Its full bind destroys the
                // previous ad view itself before loading a new one.
                destroyActions.add(adSlotViewHolder.destroyAction)
                adSlotViewHolder
            }

            R.layout.item_news_first_paragraph_content -> {
                val itemLayoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_first_paragraph_content, parent, false)
                // The web view current at creation is passed in. Later swaps reach the holder
                // through setWebView and the binds, which assign holder.webView.
                NewsParagraphViewHolder(
                    activity,
                    ItemNewsFirstParagraphContentBinding.bind(itemLayoutView),
                    onClickLister,
                    onFailLoadImage,
                    rootView,
                    webView
                )
            }

            R.layout.item_news_html_first_paragraph_content -> {
                val itemLayoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_html_first_paragraph_content, parent, false)
                SimpleNewsViewHolder(
                    activity, ItemNewsHtmlFirstParagraphContentBinding.bind(itemLayoutView), onClickLister
                )
            }

            R.layout.item_news_html_paragraph_content -> {
                val itemLayoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_html_paragraph_content, parent, false)
                val adapter = NewsDetailAdHolder(
                    activity, ItemNewsHtmlParagraphContentBinding.bind(itemLayoutView), onClickLister
                )
                // The HTML paragraph holder's clearTask goes into destroyActions so the owner can
                // stop its page work when the detail closes.
                destroyActions.add(adapter.clearTask)
                adapter
            }

            R.layout.item_news_image_content -> {
                val itemLayoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_image_content, parent, false)

                val imageHolder = ImageHolder(
                    activity, ItemNewsImageContentBinding.bind(itemLayoutView), onClickLister
                )
                // resetAction is added again in the full bind of each image row.
                destroyActions.add(imageHolder.resetAction)

                imageHolder
            }

            R.layout.item_news_stylel_normal -> {
                val itemLayoutView = ItemNewsStylelNormalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                NewsInfoHolder(
                    activity, itemLayoutView, onClickLister, onFailLoadImage
                )
            }

            R.layout.item_hot_comment_news -> {
                val itemLayoutView =
                    ItemHotCommentNewsBinding.bind(
                        LayoutInflater.from(activity).inflate(
                            R.layout.item_hot_comment_news, parent, false
                        )
                    )
                MostDiscussedNewsViewHolder(
                    activity, itemLayoutView, onClickLister, onFailLoadImage
                )
            }

            R.layout.item_election_candidate_h2h -> {
                val binding =
                    ItemElectionCandidateH2hBinding.inflate(LayoutInflater.from(activity), parent, false)
                // The wrapper drops clicks whose data or event is null, since onClickLister takes
                // only non-null values.
                ElectionCandidateViewHolder(binding, { v, d, e -> if (d != null && e != null) onClickLister(v, d, e) }, true)
            }

            R.layout.item_nor_post_default -> {
                val binding =
                    ItemNorPostDefaultBinding.inflate(LayoutInflater.from(activity), parent, false)
                // The final true is passed the same way as in the election and header rows.
                NewsDetailViewHolder(
                    activity, binding, onClickLister, onFailLoadImage, true
                )
            }

            R.layout.item_news_detail_style_compact -> {
                val inflate =
                    LayoutInflater.from(activity).inflate(
                        R.layout.item_news_detail_style_compact, parent, false
                    )
                NewsItemHolderTextOnly(
                    activity, ItemNewsDetailStyleCompactBinding.bind(inflate), onClickLister, onFailLoadImage
                )
            }

            R.layout.item_news_detail_style_small -> {
                val inflate =
                    LayoutInflater.from(activity).inflate(
                        R.layout.item_news_detail_style_small, parent, false
                    )
                NewsViewHolderMediumOnly(
                    activity, ItemNewsDetailStyleSmallBinding.bind(inflate), onClickLister, onFailLoadImage
                )
            }

            R.layout.item_news_detail_style -> {
                val inflate =
                    LayoutInflater.from(activity).inflate(
                        R.layout.item_news_detail_style, parent, false
                    )
                NewsViewHolderCenterContentAndHotComments(
                    activity, ItemNewsDetailStyleBinding.bind(inflate), onClickLister, onFailLoadImage
                )
            }

            R.layout.item_detail_relate_news -> {
                val itemLayoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_detail_relate_news, parent, false)
                DetailViewHolder(
                    activity,
                    ItemDetailRelateNewsBinding.bind(itemLayoutView),
                    onFailLoadImage,
                    onClickLister
                )
            }

            R.layout.item_news_paragraph_content -> {
                val noticeBinding = ItemNewsParagraphContentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ContentTextHolder(activity, noticeBinding)
            }

            R.layout.item_post_discuss_paragraph_content -> {
                val itemLayoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_post_discuss_paragraph_content, parent, false)
                NewsContentHolder(activity, ItemPostDiscussParagraphContentBinding.bind(itemLayoutView), onClickLister)
            }

            R.layout.item_news_last_paragraph_content -> {
                val itemLayoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_last_paragraph_content, parent, false)
                MoreContentViewHolder(
                    activity, ItemNewsLastParagraphContentBinding.bind(itemLayoutView), onClickLister
                )
            }

            R.layout.item_news_last_paragraph_content_compliance -> {
                val itemLayoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_last_paragraph_content_compliance, parent, false)
                NewsBaseViewHolder(
                    activity, ItemNewsLastParagraphContentComplianceBinding.bind(itemLayoutView), onClickLister
                )
            }

            R.layout.item_news_notice -> {
                val noticeBinding = ItemNewsNoticeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                NoticePermissionViewHolder(noticeBinding, onClickLister, "NewsDetails")
            }

            R.layout.news_header_foryou -> {
                val bindingForyou = NewsHeaderForyouBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HotNewsViewHolder(bindingForyou, onClickLister, onFailLoadImage)
            }

            R.layout.news_header_foryou_2 -> {
                val bindingForyou = NewsHeaderForyou2Binding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // This throws if fragment is null. The click wrapper forwards only when view, data
                // and event are all non-null.
                ForYouHeaderHolder(fragment!!, bindingForyou, { v, d, e -> if (v != null && d != null && e != null) onClickLister(v, d, e) }, true)
            }

            else -> {
                // Any unmatched view type, including 0 from getItemViewType, gets a plain text
                // holder. No bind branch fills it for type 0.
                val noticeBinding = ItemNewsParagraphContentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ContentTextHolder(activity, noticeBinding)
            }
        }
    }

    /**
     * Runs before a holder returns to the pool. Image rows drop their images, and ad holders
     * destroy their ad view.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NewsInfoHolder -> {
                holder.clearImages()
            }

            is ParagraphAdViewHolder -> {
                // adLoaded is reset and adView set to null after destroy, so a later bind starts
                // from no ad instead of reusing a destroyed view.
                holder.adLoaded = false
                holder.adView?.destroy()
                holder.adView = null
            }

            is AdSlotViewHolder -> {
                holder.adLoaded = false
                holder.adView?.destroy()
                holder.adView = null
            }

            is NewsViewHolderCenterContentAndHotComments -> {
                holder.clearImages()
            }

            is NewsStyleSmallViewHolder -> {
                holder.clearImages()
            }
        }
    }

    /**
     * Full bind, also reached through the payload overload when payloads are empty. Each branch
     * casts the holder for its layout id and checks the model subtype before touching it, so a
     * mismatched model leaves the row as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paragraphModel = getItem(position)
        when (getItemViewType(position)) {
            R.layout.item_news_first_paragraph_content -> {
                holder as NewsParagraphViewHolder
                if (paragraphModel is ParagraphModel.FirstParagraph) {
                    // A web view swapped by setWebView since the last bind must be attached again
                    // by this holder.
                    if (isWebViewChanged) {
                        holder.webViewAttached = false
                    }
                    holder.binding.flyMediaContainer.tag = "swipe_ignore_image_web_container_tag"
                    // isInDetail is set before handleStatus below, which receives it.
                    holder.isInDetail = isAiNativeStatus
                    holder.webView = webView
                    val news = paragraphModel.news
                    // The container is emptied before the voice view is added. A View may have
                    // only one parent, and it may still be a child of this same container from an
                    // earlier bind.
                    val voiceView = holder.voiceView
                    if (voiceView != null) {
                        holder.binding.voiceViewContainer.removeAllViews()
                        holder.binding.voiceViewContainer.addView(voiceView)
                    }
                    holder.binding.header.bind(news, fontGear, holder.onClickLister)
                    ViewUtils.applyTextSize(holder.binding.newsContent, fontGear, 17)
                    holder.binding.header.applyTitleSize(fontGear)
                    holder.bindParagraph(paragraphModel)
                    // Status handling runs after the header and paragraph are bound, and before
                    // media.
                    holder.handleStatus(paragraphModel, holder.isInDetail)
                    holder.bindMedia(news)
                    holder.binding.newsImage.setOnSingleClickListener(ImageClickLambda(news, holder))
                    holder.binding.root.setOnTouchListener(ParagraphTouchListener(holder))
                    holder.binding.playYoutubeVideo.setOnSingleClickListener(YoutubeLinkLambda(holder, news))
                    holder.binding.imageSource.setOnSingleClickListener(HtmlLinkLambda(holder, news))
                    // Cleared only here or in the payload-1 path. A later full bind of this row
                    // leaves webViewAttached alone unless setWebView runs again.
                    isWebViewChanged = false
                    // The set keeps one entry for retryAction however many times the row is
                    // rebound.
                    destroyActions.add(holder.retryAction)
                }
            }

            R.layout.item_news_html_first_paragraph_content -> {
                holder as SimpleNewsViewHolder
                if (paragraphModel is ParagraphModel.HtmlFirstParagraph) {
                    val news = paragraphModel.news
                    holder.binding.root.applyTitleSize(fontGear)
                    holder.binding.root.bind(news, fontGear, holder.onClickLister)
                    holder.binding.root.setOnTouchListener(ParagraphTouchListener(holder))
                }
            }

            // Builds a complete HTML page from TemplateUtils.templateHtml and the article body,
            // then loads it into the holder's own web view. Progress, load, scroll and a JS bridge
            // are wired to that load.
            R.layout.item_news_html_paragraph_content -> {
                holder as NewsDetailAdHolder
                if (paragraphModel is ParagraphModel.HtmlParagraph) {
                    val readSourceView: View = holder.binding.readSourceView
                    readSourceView.visibility = View.GONE
                    holder.newsId = paragraphModel.news.newsId
                    // Per-load flags are reset so this newsId's page, content and scroll events
                    // are reported afresh. pageReported lives on NewsDetailAdHolder itself, so
                    // this reset covers all HTML holders.
                    holder.pageLoaded.set(false)
                    holder.contentLoaded.set(false)
                    holder.scrollReported.set(false)
                    NewsDetailAdHolder.pageReported.set(false)
                    // Only on API 28 and lower, the web view's layer type is set to
                    // LAYER_TYPE_NONE.
                    if (Build.VERSION.SDK_INT <= 28) {
                        holder.binding.webView.setLayerType(View.LAYER_TYPE_NONE, null)
                    }
                    // Font size 19 is set first, then initWebSettings and applyFontSize run on the
                    // same settings and may change it.
                    holder.binding.webView.settings.defaultFontSize = 19
                    holder.activity.initWebSettings(holder.binding.webView)
                    holder.applyFontSize()
                    paragraphModel.news.fullContent
                    // fullContent is used when present. Otherwise the shorter content field is
                    // used.
                    val fullContent = paragraphModel.news.fullContent ?: paragraphModel.news.content
                    // With no template, html stays null below and nothing is loaded or wired for
                    // this bind.
                    val template = TemplateUtils.templateHtml
                    val placeholder = NewsDetailAdHolder.getPlaceholderDataUri(holder.activity)
                    val html = if (template != null) {
                        val appName = NewsApplication.INSTANCE.getString(R.string.App_Name)
                        // {PAGE_TITLE} gets the app name and {PLACEHOLDER} gets the placeholder
                        // data URI before the article body goes in.
                        val page = template.replace("{PAGE_TITLE}", appName)
                            .replace("{PLACEHOLDER}", NewsDetailAdHolder.getPlaceholderDataUri(holder.activity))
                        // Embedded YouTube iframes are swapped for a playable placeholder
                        val youtubeRegex = Regex(
                            "<iframe\\s+.*?src=\"([^\"]*youtube[^\"]*)\".*?>\\s*</iframe>",
                            RegexOption.IGNORE_CASE
                        )
                        // The text and three theme colours feed YoutubeLinkReplacer, which builds
                        // the markup for each matched iframe.
                        val playText = holder.activity.getString(R.string.App_Youtube_Play)
                        val c5Color = holder.activity.colorHex(R.color.c5)
                        val t1Color = holder.activity.colorHex(R.color.t1)
                        val c1Color = holder.activity.colorHex(R.color.c1)
                        // The lazy .*? and \s* end each match at its own closing iframe tag. Group
                        // 1 captures a src containing "youtube", matched in any case. For example,
                        // <IFRAME class="v" src="a-youtube-b"></IFRAME> matches with group 1
                        // "a-youtube-b", while an iframe whose src lacks "youtube" stays
                        // untouched. A fresh IntRef starting at 0 is passed for each page.
                        val content = youtubeRegex.replace(
                            fullContent,
                            YoutubeLinkReplacer(Ref.IntRef(), c5Color, t1Color, c1Color, playText)
                        )
                        // {CONTENT} is replaced after the other tokens, so those tokens inside
                        // article text stay literal. The empty-src image rewrite runs on the whole
                        // page, so <img src="" in the article gets the placeholder URI.
                        page.replace("{CONTENT}", content)
                            .replace("<img src=\"\"", "<img src=\"$placeholder\"")
                    } else {
                        null
                    }
                    if (html != null) {
                        val webView = holder.binding.webView
                        // Exposes HtmlJsBridge to page scripts under the name "Android", tied to
                        // this row's newsId.
                        webView.addJavascriptInterface(HtmlJsBridge(holder.activity, holder.newsId), "Android")
                        webView.loadListener = DetailLifecycleListener(holder)
                        // The previous scroll listener is removed first, so a reused holder does
                        // not report scrolls for an old page as well.
                        val oldScrollListener = holder.scrollListener
                        if (oldScrollListener != null) {
                            webView.viewTreeObserver.removeOnScrollChangedListener(oldScrollListener)
                        }
                        // The new listener starts with 0 and is stored on the holder so the next
                        // bind can remove it.
                        holder.scrollListener = WebScrollListener(holder, 0)
                        webView.viewTreeObserver.addOnScrollChangedListener(holder.scrollListener)
                        // A mutable flag starting true, shared with the progress listener across
                        // all its callbacks for this load.
                        val firstProgress = Ref.BooleanRef()
                        firstProgress.element = true
                        webView.setProgressListener(WebProgressListener(holder, firstProgress))
                        // The page is loaded from a string with a null base URL, as text/html in
                        // UTF-8.
                        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                        // launch on Dispatchers.Main posts the ad visibility check, so it runs
                        // after this bind has returned.
                        holder.activity.lifecycleScope.launch(Dispatchers.Main) {
                            holder.checkAdVisibility()
                        }
                    }
                }
            }

            R.layout.item_news_paragraph_content -> {
                holder as ContentTextHolder
                if (paragraphModel is ParagraphModel.NewsParagraph) {
                    val news = paragraphModel.news
                    val newsContent = paragraphModel.paragraph
                    ViewUtils.applyNewsTextStyle(holder.binding.moreContent, news)
                    holder.bindContent(newsContent, fontGear)
                    holder.binding.root.setOnTouchListener(ParagraphTouchListener(holder))
                }
            }

            R.layout.item_news_last_paragraph_content -> {
                holder as MoreContentViewHolder
                if (paragraphModel is ParagraphModel.NewsLastParagraph) {
                    val news = paragraphModel.news
                    // The adapter position at bind time, as a string, is handed to both
                    // source-link click handlers.
                    val positionId = position.toString()
                    val newsContent = paragraphModel.paragraph
                    holder.compliance = paragraphModel.compliance
                    // Post-discussion news hides both the text and the plain source link, and
                    // skips the text bind.
                    if (news.isNewsPostDiscuss) {
                        holder.binding.moreContent.visibility = View.GONE
                        holder.binding.actionSource.visibility = View.GONE
                    } else {
                        // The text view is hidden for empty or null content. setMoreContent below
                        // still runs either way.
                        if (TextUtils.isEmpty(newsContent)) {
                            holder.binding.moreContent.visibility = View.GONE
                        } else {
                            holder.binding.moreContent.visibility = View.VISIBLE
                            ViewUtils.applyNewsTextStyle(holder.binding.moreContent, news)
                        }
                        holder.setMoreContent(newsContent, fontGear)
                        // Empty link URL: the enhanced link is gone and the plain one is
                        // invisible, keeping its space. Non-compliance: the enhanced link shows.
                        // Compliance: the plain link shows, underlined.
                        if (news.linkUrlEmpty()) {
                            holder.binding.actionSourceEnhance.visibility = View.GONE
                            holder.binding.actionSource.visibility = View.INVISIBLE
                        } else if (!holder.compliance) {
                            holder.binding.actionSourceEnhance.visibility = View.VISIBLE
                            holder.binding.actionSource.visibility = View.INVISIBLE
                        } else {
                            holder.binding.actionSourceEnhance.visibility = View.GONE
                            // Assigning paintFlags replaces any other flags on that text with
                            // underline only.
                            holder.binding.actionSource.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                            holder.binding.actionSource.visibility = View.VISIBLE
                        }
                    }
                    // A new FlexboxLayoutManager is set on every bind. The tag work then runs on
                    // Dispatchers.IO in the holder's lifecycle scope.
                    holder.binding.tags.layoutManager = FlexboxLayoutManager(holder.binding.root.context)
                    holder.context.lifecycleScope.launch(Dispatchers.IO) {
                        NewsLastParagraphBindJob(news, holder).bindTags()
                    }
                    holder.updateLikeShare(news, LikeShareListener(holder))
                    // For AI news the statement is shown and the source link is hidden, overriding
                    // the visibility chosen above.
                    if (news.isAiNews) {
                        holder.binding.aiNewsStatement.visibility = View.VISIBLE
                        holder.binding.actionSource.visibility = View.GONE
                    } else {
                        holder.binding.aiNewsStatement.visibility = View.GONE
                    }
                    // The statement is the App_AIGC_dis text formatted with the click text. The
                    // underline covers that text's first occurrence. For example, a click text of
                    // length 6 found at index 20 gets span 20 to 26. If the text is not found, the
                    // view's text is left as it was.
                    val clickContent = holder.context.getString(R.string.App_AIGC_click)
                    val statement = holder.context.getString(R.string.App_AIGC_dis, clickContent)
                    val spannable = SpannableString(statement)
                    val start = statement.indexOf(clickContent)
                    if (start != -1) {
                        spannable.setSpan(
                            UnderlineSpan(), start, start + clickContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.binding.aiNewsStatement.text = spannable
                    }
                    // Both link views get handlers carrying this row's position id, and the
                    // statement gets the privacy-terms handler.
                    holder.binding.actionSource.setOnSingleClickListener(OriginLinkClickHandler(holder, positionId))
                    holder.binding.actionSourceEnhance.setOnSingleClickListener(
                        OriginLinkTapHandler(holder, positionId)
                    )
                    holder.binding.root.setOnTouchListener(ParagraphTouchListener(holder))
                    holder.binding.aiNewsStatement.setOnSingleClickListener(PrivacyTermsClickHandler(holder))
                }
            }

            // Compliance variant of the last paragraph. Empty text hides the text view and skips
            // the text bind.
            R.layout.item_news_last_paragraph_content_compliance -> {
                holder as NewsBaseViewHolder
                if (paragraphModel is ParagraphModel.NewsComplianceDisplayLastParagraph) {
                    val news = paragraphModel.news
                    val newsContent = paragraphModel.paragraph
                    if (TextUtils.isEmpty(newsContent)) {
                        holder.binding.moreContent.visibility = View.GONE
                    } else {
                        holder.binding.moreContent.visibility = View.VISIBLE
                        // The raw text is set directly before styling and bindMoreContent.
                        holder.binding.moreContent.text = newsContent
                        ViewUtils.applyNewsTextStyle(holder.binding.moreContent, news)
                        holder.bindMoreContent(newsContent, fontGear)
                    }
                    holder.binding.tags.layoutManager = FlexboxLayoutManager(holder.binding.root.context)
                    // The tag work is started on Dispatchers.IO in the holder's lifecycle scope.
                    holder.context.lifecycleScope.launch(Dispatchers.IO) {
                        ComplianceTagsCoroutine(news, holder)
                    }
                    holder.updateLikeShare(news, LikeClickForwarder(holder))
                    if (news.isAiNews) {
                        holder.binding.aiNewsStatement.visibility = View.VISIBLE
                    } else {
                        holder.binding.aiNewsStatement.visibility = View.GONE
                    }
                    // Same statement building and underline rule as the plain last paragraph. The
                    // text is left unchanged when the click text is missing.
                    val clickContent = holder.context.getString(R.string.App_AIGC_click)
                    val statement = holder.context.getString(R.string.App_AIGC_dis, clickContent)
                    val spannable = SpannableString(statement)
                    val start = statement.indexOf(clickContent)
                    if (start != -1) {
                        spannable.setSpan(
                            UnderlineSpan(), start, start + clickContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.binding.aiNewsStatement.text = spannable
                    }
                    val context = holder.context
                    val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    // bindReadAction always gets one of its two lambdas: the unlock lambda while
                    // the keyguard is locked, otherwise the source-link lambda, with the other
                    // slot null.
                    if ((keyguardManager).isKeyguardLocked) {
                        holder.binding.readSourceView.bindReadAction(news, null, UnlockAdLambda(holder, news))
                    } else {
                        holder.binding.readSourceView.bindReadAction(news, ReadSourceLinkLambda(holder, news), null)
                    }
                    holder.binding.root.setOnTouchListener(ParagraphTouchListener(holder))
                    holder.binding.aiNewsStatement.setOnSingleClickListener(PrivacyTermsLambda(holder))
                }
            }

            R.layout.item_post_discuss_paragraph_content -> {
                holder as NewsContentHolder
                if (paragraphModel is ParagraphModel.PostDiscussItem) {
                    // The full bind passes the current isAiNativeStatus where the payload path
                    // passes the Boolean payload.
                    holder.bind(paragraphModel.news, fontGear, isAiNativeStatus)
                }
            }

            R.layout.item_ad_style_normal -> {
                holder as NormalAdViewHolder
                if (paragraphModel is ParagraphModel.AdItem) {
                    val positionId = paragraphModel.positionId
                    // Any ad from an earlier bind is destroyed before a new load, so a rebound
                    // holder does not keep two ad views.
                    holder.adView?.destroy()
                    // The slot is expanded first, collapsed at once when ads are disabled, and
                    // collapsed again if loadNativeAd returns null.
                    holder.expandAd()
                    if (AdHelper.isAdDisabled()) {
                        holder.collapseAd()
                    }
                    val layoutAd = holder.binding.layoutAd
                    holder.adView = AdHelper.loadNativeAd(layoutAd, positionId, NormalAdLoadListener(holder))
                    if (holder.adView == null) {
                        holder.collapseAd()
                    }
                }
            }

            // This row only registers its destroyAction. Nothing is loaded in this bind.
            R.layout.item_ad_style_detail_news_paragraph -> {
                holder as ParagraphAdViewHolder
                destroyActions.add(holder.destroyAction)
            }

            R.layout.item_ad_style_detail_recommend -> {
                holder as AdSlotViewHolder
                destroyActions.add(holder.destroyAction)
            }

            R.layout.item_news_image_content -> {
                holder as ImageHolder
                if (paragraphModel is ParagraphModel.NewsImageParagraph) {
                    // Each position gets a number on its first bind and keeps it. The value read
                    // back is never null after this check.
                    if (mImageIndexMap.get(position) == null) {
                        mImageIndexMap.put(position, ++imageIndexCounter)
                    }
                    val imageUrl = paragraphModel.imageUrl
                    val index = mImageIndexMap.get(position)
                    val newsId = paragraphModel.news.newsId
                    // imageState is set to -1 only when the URL differs from the holder's last
                    // one, so rebinding the same image keeps its state.
                    if (holder.mImageUrl != imageUrl) {
                        holder.imageState = -1
                    }
                    holder.mImageUrl = imageUrl
                    holder.imageIndex = index
                    holder.newsId = newsId
                    // The click handler receives the position's 1-based image number.
                    holder.binding.root.setOnSingleClickListener(ImageClickHandler(holder, index))
                    destroyActions.add(holder.resetAction)
                }
            }

            R.layout.item_news_notice -> {
                holder as NoticePermissionViewHolder
                if (paragraphModel is ParagraphModel.RecommendNewsNotice) {
                    holder.bindNotice()
                }
            }

            R.layout.item_news_stylel_normal -> {
                holder as NewsInfoHolder
                if (paragraphModel is ParagraphModel.RecommendNews) {
                    val news = paragraphModel.news
                    val hideLine = paragraphModel.hideLine
                    // The title, media and publish time are set directly, then bindNews runs with
                    // hideLine and the images load with the failure listener.
                    holder.binding.newsTitle.text = news.title
                    val binding = holder.binding
                    binding.mediaView.bind(news, holder.activity, binding.mediaName)
                    holder.binding.time.text = news.getPublish(holder.activity)
                    holder.bindNews(news, hideLine)
                    loadNewsImages(holder.binding.newsImage, null, null, news, holder.onFailLoadListener)
                    holder.binding.root.setOnSingleClickListener(ReadClickListener(news, holder, hideLine))
                }
            }

            R.layout.item_hot_comment_news -> {
                holder as MostDiscussedNewsViewHolder
                if (paragraphModel is ParagraphModel.RecommendHotCommentNews) {
                    holder.bind(paragraphModel.news)
                }
            }

            // Only the NewsDetailViewHolder from onCreateViewHolder is created for this layout.
            // The other two cases bind with empty extra strings.
            R.layout.item_nor_post_default -> {
                if (paragraphModel is ParagraphModel.NorPostItem) {
                    when (holder) {
                        is NewsDetailViewHolder -> {
                            holder.bind(position, paragraphModel.news, true)
                        }

                        is NewsStyleSmallViewHolder -> {
                            holder.bind(paragraphModel.news, "", "")
                        }

                        is NewsItemHolder -> {
                            holder.bind(paragraphModel.news, "", "")
                        }
                    }
                }
            }

            R.layout.item_detail_relate_news -> {
                holder as DetailViewHolder
                if (paragraphModel is ParagraphModel.RelatedNewsItem) {
                    // The heading text follows isAiNews. A new NewsRelateAdapter filled with the
                    // item's list replaces the nested list's adapter on every bind.
                    val data = paragraphModel.list
                    val isAiNews = paragraphModel.isAiNews
                    if (isAiNews) {
                        holder.binding.title.text =
                            holder.context.getString(R.string.App_AIWorkCited)
                    } else {
                        holder.binding.title.text =
                            holder.context.getString(R.string.App_Detail_Relate_News)
                    }
                    holder.binding.root.tag = "swipe_ignore_relate_news_tag"
                    holder.binding.relateNews.adapter = NewsRelateAdapter(
                        holder.context, holder.onFailLoadImage, holder.onClickLister
                    ).apply {
                        newsList.clear()
                        newsList.addAll(data)
                        notifyDataSetChanged()
                    }
                }
            }

            R.layout.item_news_detail_style -> {
                holder as NewsViewHolderCenterContentAndHotComments
                if (paragraphModel is ParagraphModel.RecommendCommonNews) {
                    // The second cast narrows the holder to NewsStyleDefaultViewHolder, whose bind
                    // takes the news and two empty strings.
                    holder as NewsStyleDefaultViewHolder
                    holder.bind(paragraphModel.news, "", "")
                }
            }

            // The compact layout serves both RecommendCommonNews and NorPostItem, as chosen by
            // getItemViewType for browser mode 2.
            R.layout.item_news_detail_style_compact -> {
                holder as NewsItemHolderTextOnly
                if (paragraphModel is ParagraphModel.RecommendCommonNews) {
                    holder as NewsItemHolder
                    holder.bind(paragraphModel.news, "", "")
                } else if (paragraphModel is ParagraphModel.NorPostItem) {
                    holder as NewsItemHolder
                    holder.bind(paragraphModel.news, "", "")
                }
            }

            // The small layout serves both model types, as chosen for browser mode 1.
            R.layout.item_news_detail_style_small -> {
                holder as NewsViewHolderMediumOnly
                if (paragraphModel is ParagraphModel.RecommendCommonNews) {
                    holder as NewsStyleSmallViewHolder
                    holder.bind(paragraphModel.news, "", "")
                } else if (paragraphModel is ParagraphModel.NorPostItem) {
                    holder as NewsStyleSmallViewHolder
                    holder.bind(paragraphModel.news, "", "")
                }
            }

            R.layout.news_header_foryou -> {
                holder as HotNewsViewHolder
                if (paragraphModel is ParagraphModel.HotNewsItem) {
                    // The hot news header binds its list with true as the first argument.
                    holder.bindNews(true, paragraphModel.list)
                }
            }

            R.layout.news_header_foryou_2 -> {
                holder as ForYouHeaderHolder
                if (paragraphModel is ParagraphModel.ForyouMediaHeaderItem) {
                    holder.bind(paragraphModel.list)
                }
            }

            R.layout.item_election_candidate_h2h -> {
                // The model check comes before the cast here, so a mismatched model skips the cast
                // entirely.
                if (paragraphModel is ParagraphModel.ElectionCandidateH2hModel) {
                    holder as ElectionCandidateViewHolder
                    holder.bind(paragraphModel.title, paragraphModel.candidates)
                }
            }
        }
    }

    /**
     * Updates only the cached gear and posts no notify. Callers post payloads afterwards so bound
     * rows pick it up. For example, a stored gear of 3 makes the next text bind or text payload
     * use 3, and with no stored value the gear is 2.
     */
    fun refreshFontGear() {
        fontGear = try {
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        } catch (e: Exception) {
            e.toString()
            2
        }
    }
}
