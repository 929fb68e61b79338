/*
 * Builds one page of the For You feed and posts it to vm.headLinesLiveData. On page 0 it first
 * resets popupNews, refreshes the city-keyed cache and may fetch an election schedule. Then every
 * page calls the feed API. A failed call goes to the popup or stored-news fallbacks. A successful
 * one stamps each item, stores it through newsRepository and reads the stored list back. It then
 * wraps that list as NewsModel items, with hot-comment, location, election, label and bottom
 * entries placed at fixed positions. Page 0 clears the stored For You ids, and later pages append
 * to them.
 */
package app.home

import app.api.ApiServiceHolder
import app.deeplink.ErrorLogger
import app.foryou.ForYouFragment
import app.task2.Logger
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.tencent.mmkv.MMKV
import kotlin.random.Random
import eventbus.EventBusHolder
import json.JsonConverter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import location.CityLocator
import stats.NewsStats

/**
 * Loads one For You page and posts it to headLinesLiveData. Cancellation is rethrown; any other
 * Throwable is logged and an empty page is posted instead.
 */
suspend fun CoroutineScope.forYouNews(pageIndex: Int, vm: NewsViewModel) {
        // This holder is filled by the success path or by loadForyouNews; it carries the page
        // index throughout.
        val newsLiveData = NewsLiveData(mutableListOf(), pageIndex)
        try {
            if (pageIndex == 0) {
                vm.popupNews = null
                // A change of city zeroes recommendTime, so the ten-minute reuse check below fails
                // and the details are fetched again.
                val recommendKeyword = CityLocator.getCityName()
                if (vm.topicKeyword != recommendKeyword) {
                    // 关键字变化时重置加载时间
                    vm.recommendTime = 0L
                    vm.topicKeyword = recommendKeyword
                }
                val now = System.currentTimeMillis()
                // For example, a load 9 minutes ago (540000 ms, within 600000) with non-empty
                // mediaDetails skips fetching. At 11 minutes, or with empty details, the timestamp
                // is renewed and ForYouDeferredCoroutine runs.
                if (now - vm.recommendTime <= 10 * 60 * 1000L && vm.mediaDetails.isNotEmpty()) { // 10 分钟内已加载过，不再请求
                    // 复用已加载的数据
                } else {
                    vm.recommendTime = System.currentTimeMillis()
                    // The page waits for this child before continuing, and an exception it throws
                    // surfaces at await and reaches the outer catch.
                    async { ForYouDeferredCoroutine(vm)(this) }.await()
                }
                // Any failure reading or parsing the stored auth JSON yields null, which only
                // skips the election lookup.
                val authModel = try {
                    val authJson = try {
                        MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    JsonConverter.get().fromJson(authJson, AuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                authModel?.let { model ->
                    model.electionFlag?.let { flag ->
                        if (flag == "US" && vm.electionSchedule == null) {
                            // The position passed is 0 to 3. The schedule is fetched once and kept
                            // while electionSchedule is non-null.
                            val pos = Random.nextInt(4)
                            vm.electionSchedule = vm.fetchElectionSchedule(pos)
                        }
                    }
                }
            }

            val result = ApiServiceHolder.safeApiCall {
                vm.forYouRet(pageIndex)
            }
            val pageResponse = result.response?.data
            val requestId = result.response?.requestId ?: ""

            // On error or missing data, a true result from loadPopupNews ends the call. Otherwise
            // popupRetryCount is reset and loadForyouNews fills newsLiveData. This function posts
            // nothing on either path.
            if (result.error != null || pageResponse == null) {
                if (vm.loadPopupNews(pageIndex)) {
                    return
                }
                vm.popupRetryCount = 0
                vm.loadForyouNews(pageIndex, newsLiveData)
                return
            }

            val foryouList = pageResponse.list
            foryouList?.let {
                NewsStats.onForyouListLoaded(it.size)
            }

            // An empty token makes foryouFlag false, which later appends a BottomItem to close the
            // list.
            vm.deepLinkKeyword = pageResponse.token
            vm.popupRetryCount = 0
            vm.foryouFlag = pageResponse.token.isNotEmpty()

            val newsList = pageResponse.list?.toMutableList()
            if (newsList.isNullOrEmpty()) {
                newsLiveData.news = mutableListOf()
            } else {
                val loadIdList = mutableListOf<Long>()
                // resetNewsId runs before the ForyouNews entries are built, so those entries carry
                // the reset ids.
                newsList.forEach {
                    it.requestId = requestId
                    it.resetNewsId()
                }
                // Id and pushGroup are kept in response order for insertForyouNews.
                val oriForYouList: ArrayList<ForyouNews> = arrayListOf()
                oriForYouList.addAll(newsList.map { ForyouNews(it.newsId, it.pushGroup) })
                newsList.forEach {
                    it.requestId = requestId
                    // Only page 0 can pick the hot item, and it takes the first pushGroup 4 entry,
                    // since popupNews was cleared at the top of page 0.
                    if (pageIndex == 0 && it.pushGroup == 4 && vm.popupNews == null) {
                        // 首页第一条 pushGroup 为 4 的新闻作为热评新闻
                        vm.popupNews = it
                        NewsStats.onHotCommentSelected(it.newsId)
                        vm.popupNews?.let { news ->
                            try {
                                news.newsType = news.mediaId.toString()
                                news.type = "hot_comment"
                                // 更新热帖数据
                                news.hotCommentJson = news.hotCommentToJson()
                                news.commentatorListJson = news.commentatorListToJson()
                                // An already-recorded hot item is removed from both vm.newsList
                                // and recordedIds. Any exception here is printed and the loop goes
                                // on.
                                if (vm.recordedIds.contains(news.newsId)) {
                                    vm.newsList.removeAt(vm.recordedIds.indexOf(news.newsId))
                                    vm.recordedIds.remove(news.newsId)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    loadIdList.add(it.newsId)
                }
                if (pageIndex == 0) {
                    val event = ForyouFirstPageNewsEvent()
                    // The first-page event is posted only when an event bus instance exists.
                    val eventBus = EventBusHolder.instance.value
                    if (eventBus != null) {
                        if (Logger.isEnabled(1)) {
                            eventBus.channel(Logger.isSticky(1)).post(ForyouFirstPageNewsEvent::class.java.name, event)
                        } else {
                            eventBus.channel(Logger.isSticky(1)).post(ForyouFirstPageNewsEvent::class.java.name, event)
                        }
                    }
                    // This counts new ids. For example, 10 loaded ids with 3 of them among the
                    // stored entries gives 7. With nothing stored, the full list size is used. A
                    // refresh event is sent only when the count is positive.
                    val alreadyShownList = vm.newsRepository.queryForyouNews(newsList.size)
                    val newsLoadajustedSize = if (alreadyShownList.isEmpty()) {
                        newsList.size
                    } else {
                        loadIdList.size - alreadyShownList.map {
                            it.newsId
                        }.count { loadIdList.contains(it) }
                    }
                    if (newsLoadajustedSize > 0) {
                        NewsRefreshEvent.onEvent(newsLoadajustedSize, "foryou")
                    }
                    // Stored ids are cleared after the comparison, so page 0 replaces them while
                    // later pages append.
                    vm.newsRepository.clearForyouNews()
                }
                vm.newsRepository.insertForyouNews(oriForYouList)
                // Each item is saved with newsType taken from mediaId, and with type hot_comment
                // for pushGroup 4 or foryou otherwise.
                newsList.map {
                    it.newsType = it.mediaId.toString()
                    it.type = if (it.pushGroup == 4) {
                        "hot_comment"
                    } else {
                        "foryou"
                    }
                    vm.newsRepository.saveNews(it)
                }

                // The shown list is read back from the repository rather than taken from the
                // response. Only its first ten entries feed keyword collection. Post objects
                // become NorPostItem, and everything else becomes CommonNewsItem.
                val newsList = vm.newsRepository.queryForyouNewsList(pageIndex == 0).mapIndexed { index, news ->
                    // 只收集前 10 条新闻的关键字
                    if (index < 10) {
                        vm.collectForyouKeywords(news)
                    }
                    if (news.objType == ObjTypeEnum.Post.type) {
                        NewsModel.NorPostItem(news)
                    } else {
                        NewsModel.CommonNewsItem(news)
                    }
                }
                vm.refreshForyouKeywords()
                val retList: MutableList<NewsModel> = mutableListOf()
                retList.addAll(newsList)
                var insertYandex = false
                // With a hot item, it goes to index 0 when it is found in the repository. A
                // location item is tried at index 1, and the election schedule goes to index 2 if
                // that location item was added, or to index 1 if not.
                vm.popupNews?.let {
                    // 插入热帖
                    val news = vm.newsRepository.getNewsById(it.newsId)
                    if (news != null) {
                        retList.add(0, NewsModel.HotCommentNewsItem(news))
                    }
                    insertYandex = vm.insertLocationItem(retList, 1)
                    vm.electionSchedule?.let {
                        if (insertYandex) {
                            retList.add(2, it)
                        } else {
                            retList.add(1, it)
                        }
                    }
                }
                // Without a hot item, the location item is tried at index 0, and the schedule goes
                // to index 1 or 0.
                if (vm.popupNews == null) {
                    // 没有热帖
                    insertYandex = vm.insertLocationItem(retList, 0)
                    vm.electionSchedule?.let {
                        if (insertYandex) {
                            retList.add(1, it)
                        } else {
                            retList.add(0, it)
                        }
                    }
                }
                // The keyword label is added only past 11 entries. It goes at index 11 when a
                // location item was added, otherwise at index 10.
                if (vm.foryouKeywordList.isNotEmpty() && retList.size > 11) {
                    retList.add(if (insertYandex) 11 else 10, NewsModel.LableItem(vm.foryouKeywordList))
                }
                // token 为空时添加底部项
                if (!vm.foryouFlag) {
                    retList.add(NewsModel.BottomItem(""))
                }
                newsLiveData.news = retList
                // onFirstPageLoaded is called after the page-0 list is built but before it is
                // posted.
                if (pageIndex == 0) {
                    ForYouFragment.onFirstPageLoaded()
                }
            }

            vm.headLinesLiveData.postValue(newsLiveData)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.toString()
            ErrorLogger.logError("forYouNews", e)
            vm.postEmptyForyou(pageIndex)
        }
    }
