/*
 * Declares the app's HTTP contract with its backend as a Retrofit service interface. Each abstract
 * method becomes one request to the relative path in its annotation, except a single PUT that
 * takes its whole address at call time. Request data goes in as a body (a typed request object, a
 * loose HashMap or a raw RequestBody) through the converter the Retrofit instance is built with.
 * Every reply except the upload PUT is read as a BaseResponse around a typed payload, either
 * directly or inside Call or Response. Several paths are declared more than once, so callers can
 * pick Flow, suspend or Call style, or a different response model. The interface holds no state;
 * the base URL, any shared headers and the adapters all come from how the Retrofit instance is
 * configured.
 */
package app.api

import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.KeywordCategoryReport
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.CityReq
import com.telrenia.android.localnews.network.req.CityResponse
import com.telrenia.android.localnews.network.req.CitySeachReq
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.ConsumeReq
import com.telrenia.android.localnews.network.req.DownloadReq
import com.telrenia.android.localnews.network.req.ElectionPostContentReq
import com.telrenia.android.localnews.network.req.FcmTokenReq
import com.telrenia.android.localnews.network.req.DalroVioReq
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.req.ForWidgetReq
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.GcsFileSuccessReq
import com.telrenia.android.localnews.network.req.GcsFileTokenReq
import com.telrenia.android.localnews.network.req.GcsFileTokenResp
import com.telrenia.android.localnews.network.req.GetShareUrlReq
import com.telrenia.android.localnews.network.req.HistoryTodayNewsResponse
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.req.LocalPageResponse
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.NewsMediaPageReq
import com.telrenia.android.localnews.network.req.NewsOpenReq
import com.telrenia.android.localnews.network.req.NewsReportReq
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import com.telrenia.android.localnews.network.req.NoticeReq
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.telrenia.android.localnews.network.req.PushReq
import com.telrenia.android.localnews.network.req.RecommendMediaReq
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import com.telrenia.android.localnews.network.req.SequenceFollowReq
import com.telrenia.android.localnews.network.req.SequenceReq
import com.telrenia.android.localnews.network.req.UgcPostContentReq
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.PushStrategyListResp
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import com.telrenia.android.localnews.network.rsp.CandidateResp
import com.telrenia.android.localnews.network.rsp.CheckRemindResponse
import com.telrenia.android.localnews.network.rsp.CommonConfig
import com.telrenia.android.localnews.network.rsp.ConsumeCategoryResp
import com.telrenia.android.localnews.network.rsp.ConsumeResp
import com.telrenia.android.localnews.network.rsp.DailyPaperResp
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp
import com.telrenia.android.localnews.network.rsp.FavorNewsResp
import com.telrenia.android.localnews.network.rsp.FavorNewsStatusResp
import com.telrenia.android.localnews.network.rsp.DalroVioResponse
import com.telrenia.android.localnews.network.rsp.FollowMediaResp
import com.telrenia.android.localnews.network.rsp.FollowMediaSequenceResp
import com.telrenia.android.localnews.network.rsp.GetShareUrlResp
import com.telrenia.android.localnews.network.rsp.LocalServiceResp
import com.telrenia.android.localnews.network.rsp.MediaSequenceResp
import com.telrenia.android.localnews.network.rsp.NewsCategoriesResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.NewsMediaPageRsp
import com.telrenia.android.localnews.network.rsp.NoticeResp
import com.telrenia.android.localnews.network.rsp.PreferenceRes
import com.telrenia.android.localnews.network.rsp.RelateRsp
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.TopNewsResp
import com.telrenia.android.localnews.network.rsp.TopicInfoResp
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.UpdateCityRsp
import com.telrenia.android.localnews.network.rsp.UpgradeNoticeInfo
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.network.rsp.comment.AddComment
import com.telrenia.android.localnews.network.rsp.comment.AddReply
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import com.telrenia.android.localnews.network.rsp.pay.SkuItemList
import com.telrenia.android.localnews.weather.data.WeatherAlertRsp
import com.telrenia.android.localnews.weather.data.WeatherBackgroundRsp
import com.telrenia.android.localnews.weather.data.WeatherDetailRsp
import com.telrenia.android.localnews.weather.req.WeatherReq

import kotlinx.coroutines.flow.Flow

import retrofit2.Call
import retrofit2.Response

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

import java.util.HashMap

/**
 * Every method carries exactly one HTTP-method annotation, as Retrofit requires. Retrofit's
 * built-in adapters cover Call and suspend functions, so the Flow-returning methods only work if a
 * call adapter factory for Flow is registered on the builder. A suspend method that returns the
 * body type directly throws HttpException on a non-2xx status and an IOException on transport
 * failure, so its callers need their own try/catch.
 */
interface LocalNewsApi {
    /**
     * Same path and body as initEnterCall below; this form needs a coroutine collector, while the
     * Call form suits code outside coroutines.
     */
    @POST("/api/enter/init")
    fun initEnter(@Body initType: InitType): Flow<BaseResponse<AuthModel>>

    /**
     * A Call can be executed or enqueued only once; a retry needs clone(). execute() blocks the
     * thread, so on Android it must not run on the main thread.
     */
    @POST("/api/enter/init")
    fun initEnterCall(@Body initType: InitType): Call<BaseResponse<AuthModel>>

    @POST("/api/user/thirdLogin")
    fun thirdPartyLogin(@Body loginReq: LoginReq): Flow<BaseResponse<AuthModel>>

    @POST("/api/user/active")
    suspend fun activeUser(): BaseResponse<Void>

    /**
     * Body-less like activeUser. Any caller that repeats this call must catch the exceptions a
     * failed suspend call throws, or one network error ends its loop.
     */
    @POST("/api/user/heartbeat")
    suspend fun userHeartBeat(): BaseResponse<Void>

    /**
     * Same endpoint as getUserInfoSuspend; keep both return types in step if the response model
     * changes.
     */
    @POST("/api/user/info")
    fun getUserInfo(): Flow<BaseResponse<UserInfoRsp>>

    @POST("/api/user/info")
    suspend fun getUserInfoSuspend(): BaseResponse<UserInfoRsp>

    /**
     * The map type limits every value to a non-null String. updateNoticeConf, by contrast, accepts
     * any value, including null.
     */
    @POST("/api/user/updateUserInfo")
    suspend fun updateUserInfo(@Body body: HashMap<String, String>): BaseResponse<Void>

    /**
     * Values are Any?, so the converter decides how each value is written, and whether null
     * entries appear in the JSON at all. The reply is the updated User.
     */
    @POST("/api/user/updateNoticeConf")
    fun updateNoticeConf(@Body body: HashMap<String, Any?>): Flow<BaseResponse<User>>

    @POST("/api/user/updatePreference")
    fun userLanguage(@Body body: PreferenceReq): Flow<BaseResponse<PreferenceRes>>

    /**
     * addCollection and unCollection take the same CommonNewsIdReq and return FavorNewsResp, so
     * one request object serves both directions. checkFavorNewsStatus reads the current state with
     * the same request type.
     */
    @POST("/api/user/collection")
    fun addCollection(@Body body: CommonNewsIdReq): Flow<BaseResponse<FavorNewsResp>>

    @POST("/api/user/unCollection")
    fun unCollection(@Body body: CommonNewsIdReq): Flow<BaseResponse<FavorNewsResp>>

    @POST("/api/user/checkCollection")
    fun checkFavorNewsStatus(@Body body: CommonNewsIdReq): Flow<BaseResponse<FavorNewsStatusResp>>


    /**
     * Follow and unfollow share FollowMediaReq and FollowMediaResp, mirroring the collection pair
     * above.
     */
    @POST("/api/user/follow")
    fun followMedia(@Body body: FollowMediaReq): Flow<BaseResponse<FollowMediaResp>>

    @POST("/api/user/unFollow")
    fun unfollowMedia(@Body body: FollowMediaReq): Flow<BaseResponse<FollowMediaResp>>

    /**
     * Returns a sequence-based result rather than a PageResponse, unlike collectionList below,
     * which pages through PageReq.
     */
    @POST("/api/user/followListBySequence")
    suspend fun getFollowListBySequence(@Body body: SequenceFollowReq): BaseResponse<FollowMediaSequenceResp>

    /**
     * Paged through PageReq; the reply is the generic PageResponse wrapper around News items.
     */
    @POST("/api/user/collectionList")
    fun getCollectionList(@Body body: PageReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Map values may be null; as with updateNoticeConf, the converter settings decide whether null
     * keys are sent.
     */
    @POST("/api/user/updateUserChannel")
    fun updateUserChannel(@Body body: HashMap<String, String?>): Flow<BaseResponse<Any?>>

    /**
     * Values are Ints and the reply is the refreshed UserInfoRsp. A caller can take user data from
     * this result without a second getUserInfo call.
     */
    @POST("/api/user/updateUserType")
    fun updateUserType(@Body body: HashMap<String, Int>): Flow<BaseResponse<UserInfoRsp>>

    /**
     * A Flow with no body. Work after logout has to wait for collection to finish, because nothing
     * is sent until the Flow is collected through the adapter.
     */
    @POST("/api/user/logout")
    fun logout(): Flow<BaseResponse<Void>>

    @POST("/api/user/fcmToken")
    suspend fun syncFcmToken(@Body body: FcmTokenReq): BaseResponse<Void>

    @POST("/api/city/current")
    fun getCurrentCity(): Flow<BaseResponse<City>>

    /**
     * The payload is typed Any, so the converter leaves it in its generic form; callers should
     * rely only on the wrapper.
     */
    @POST("/api/user/newsPreferences")
    suspend fun uploadKeyWordTimes(@Body body: KeywordCategoryReport): BaseResponse<Any>

    //关注城市
    @POST("/api/user/followCityV2")
    fun dalroVio(@Body body: DalroVioReq): Flow<BaseResponse<Void>>

    /**
     * Every value in the body map must be an Int; a String value would not compile against this
     * signature.
     */
    @POST("/api/user/followCityListV2")
    suspend fun getFollowedCityList(@Body body:HashMap<String,Int> ): BaseResponse<DalroVioResponse>

    /**
     * Suspend form: a non-2xx status throws, so a city change has to be confirmed by catching
     * failures, not just by reading the result.
     */
    @POST("/api/user/updateCity")
    suspend fun updateCity(@Body body: UpdateCityReq): BaseResponse<UpdateCityRsp>
    /**
     * Search and location lookup return the same CityResponse<City> type, so one result handler
     * can serve both.
     */
    @POST("/api/city/search")
    suspend fun searchCity(@Body body: CitySeachReq): BaseResponse<CityResponse<City>>

    @POST("/api/city/location")
    suspend fun getCityLocation(@Body body: LocationReq): BaseResponse<CityResponse<City>>

    /**
     * kotlin.collections.HashMap is a typealias for java.util.HashMap, so this parameter is the
     * same type as the imported HashMap used elsewhere.
     */
    @POST("/api/city/feedback")
    fun cityFeedBack(@Body body: kotlin.collections.HashMap<String, String>): Flow<BaseResponse<Void>>

    @POST("/api/user/followTag")
    fun followNewsTag(@Body body: HashMap<String, Any?>): Flow<BaseResponse<Any?>>

    /**
     * Elements are typed UserNewsTag?, so consumers must expect null entries in the list.
     */
    @POST("/api/user/getFollowTagList")
    fun getFollowedNewsTagList(): Flow<BaseResponse<PageResponse<UserNewsTag?>>>




    /* ----------------------------------news-------------*/

    @POST("/api/news/newsInfo")
    suspend fun getNewsInfo(@Body body: FullNewsReq): Response<BaseResponse<NewsInfoRsp>>

    /**
     * Same path as getNewsInfo above. That suspend form returns Response, so it reports non-2xx
     * statuses through the Response instead of throwing, while this Flow form reports errors
     * through the adapter.
     */
    @POST("/api/news/newsInfo")
    fun getNewsInfoFlow(@Body body: FullNewsReq): Flow<BaseResponse<NewsInfoRsp>>

    /**
     * Returning Response from a suspend function means a non-2xx status does not throw: body() is
     * then null and errorBody() holds the content. The caller must check isSuccessful before
     * reading the body.
     */
    @POST("/api/news/v2/deepLinkNews")
    suspend fun getDeepLinkInfo(@Body params: kotlin.collections.HashMap<String, String>):
            Response<BaseResponse<NewsInfoRsp>>

    @POST("/api/news/v2/cityNews")
    fun getCityBriefing(@Body body: CityNewsReq): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/newestNews")
    fun getNewestNews(@Body body: NewestReq): Flow<BaseResponse<PageResponse<News>>>
    /**
     * Same path and request type as getForyouNewsSuspend; both read PageResponse<News>, so a
     * change to the request model affects both.
     */
    @POST("/api/news/v2/forUser")
    fun getForYouNews(@Body body: ForyouNewsReq): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/v2/forUser")
    suspend fun getForyouNewsSuspend(@Body body: ForyouNewsReq): BaseResponse<PageResponse<News>>

    /**
     * Parameters go in a loose map, so neither the key names nor their types are checked at
     * compile time.
     */
    @POST("/api/news/v2/forOpenScreen")
    suspend fun getOpenNews(@Body body: HashMap<String, Any?>): BaseResponse<PageResponse<News>>

    /**
     * Lives under the sys path but is grouped with the news calls; its reply is a
     * PushStrategyListResp, not a list of news.
     */
    @POST("/api/sys/pushStrategyList")
    suspend fun getPushStrategy(@Body map: HashMap<String, Any?>): BaseResponse<PushStrategyListResp>

    /**
     * The v3 push feed takes a typed PushReq, unlike the map-based feeds around it.
     */
    @POST("/api/news/v3/forPush")
    suspend fun getPushNews(@Body body: PushReq): BaseResponse<PageResponse<News>>

    @POST("/api/news/followNews")
    fun getFollowNews(@Body body: PageReq): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/recommendNews")
    fun getRecommendNewsList(@Body body: RecommendNewsReq): Flow<BaseResponse<PageResponse<News>>>


    @POST("/api/news/v2/popupRecommend")
    fun getPopupRecommendNews(@Body body: PopRecommendNewsReq): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/v2/historyNewsList")
    fun getHistoryNewsList(@Body map: HashMap<String, Any?>):  Flow<BaseResponse<PageResponse<News>>>

    /**
     * relatedNews (v3) and relatedNewsLegacy (v2) take the same map shape but return different
     * models. A PageResponse<News> cannot be swapped for a RelateRsp without changing the callers.
     */
    @POST("/api/news/v3/relatedNews")
    fun relatedNews( @Body map: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>
    @POST("/api/news/v2/related")
    fun relatedNewsLegacy(@Body map: HashMap<String, Any?>): Flow<BaseResponse<RelateRsp>>

    /**
     * Both the widget and hot-news calls decode into TopNewsResp, so a change to that model
     * affects both.
     */
    @POST("/api/news/v2/forWidget")
    suspend fun getForWidgetNews(@Body body: ForWidgetReq): BaseResponse<TopNewsResp>
    @POST("/api/news/v2/getHotNews")
    suspend fun getHotNews(@Body map: HashMap<String, Any?>):  BaseResponse<TopNewsResp>

    @POST("/api/news/v2/localTop")
    fun localAndTopNews(@Body map: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/v2/searchNewsInfo")
    fun searchNews(@Body map: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Unlike the other search calls, this one pages NewsMedia items rather than News.
     */
    @POST("/api/news/searchMediaInfo")
    fun searchMedia(@Body map: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<NewsMedia>>>

    /**
     * No request body; Retrofit sends an empty POST body here too.
     */
    @POST("/api/news/topMewsMediaList")
    suspend fun getTopMediaList():  BaseResponse<PageResponse<NewsMedia>>

    @POST("/api/news/mediaListBySequence")
    suspend fun getMediaListBySequence(@Body body: SequenceReq): BaseResponse<MediaSequenceResp>

    @POST("/api/news/newsMediaPage")
    suspend fun getNewsMediaPage(@Body body: NewsMediaPageReq): BaseResponse<NewsMediaPageRsp>

    /**
     * Same path as getLocalNewsPageV3 below, with the same map body. Only the response model
     * differs: PageResponse here and LocalPageResponse there.
     */
    @POST("/api/news/v3/localNews")
    fun loadNewsData(@Body map: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Decodes the same path into LocalPageResponse; this model has to match what the server
     * returns for this path.
     */
    @POST("/api/news/v3/localNews")
    fun getLocalNewsPageV3(@Body body: HashMap<String, Any?>): Flow<BaseResponse<LocalPageResponse<News>>>


    @POST("/api/news/v2/categoryNews")
    fun categoryNews(@Body body: PreferenceNewsReq): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/download")
    fun downloadNews(@Body body: DownloadReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Returns Void and reports nothing back. A caller that needs delivery confirmation must watch
     * the Flow's completion or error.
     */
    @POST("/api/news/reportPushResult")
    fun pushNewsReport(@Body map: HashMap<String, Any?>): Flow<BaseResponse<Void>>

    /**
     * Body-less suspend call; a failure throws, so the caller decides whether a lost arrival
     * report matters.
     */
    @POST("/api/news/reportPushArrive")
    suspend fun reportPushArrive(): BaseResponse<Void>

    @POST("/api/news/open")
    fun openNews(@Body body: NewsOpenReq): Flow<BaseResponse<Void>>

    /**
     * The reply payload is untyped Any; only success or failure is meaningful to callers.
     */
    @POST("/api/news/readFull")
    fun readFullNews(@Body map: HashMap<String, Any?>): Flow<BaseResponse<Any>>

    /**
     * Both uninterestedNews and reportUntruthnews take String-only maps and return Void, so each
     * is fire-and-confirm.
     */
    @POST("/api/news/uninterested")
    suspend fun uninterestedNews(@Body map: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/news/reportUntruth")
    suspend fun reportUntruthnews(@Body map: HashMap<String, String>): BaseResponse<Void>


    @POST("/api/news/mediaCategory")
    suspend fun getMediaCategory(): BaseResponse<NewsCategoriesResponse>

    @POST("/api/news/getShareUrl")
    suspend fun getShareUrl(@Body body:GetShareUrlReq): BaseResponse<GetShareUrlResp>


    /**
     * Like reportNewsInteraction, readingReports is a suspend call; a batch of reading data is
     * lost unless the caller catches and retries.
     */
    @POST("/api/news/reportCount")
    suspend fun reportNewsInteraction(@Body body:NewsReportReq): BaseResponse<Any>

    @POST("/api/news/v2/readingReports")
    suspend fun reportNewsRead(@Body map: HashMap<String, Any?>): BaseResponse<Void>

    /**
     * Map values are Ints only; the reply is a HistoryTodayNewsResponse, not a PageResponse.
     */
    @POST("/api/news/v2/historyTodayNews")
    suspend fun getHistoryToday(@Body body: HashMap<String, Int>): BaseResponse<HistoryTodayNewsResponse>

    /**
     * getSpecialNews and getSpecialNewsWithType share one path and body. The first reads a paged
     * News list; the second reads TopicInfoResp.
     */
    @POST("/api/news/v2/getSpecialNews")
    fun getSpecialNews(@Body map: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>
    @POST("/api/news/v2/getSpecialNews")
    fun getSpecialNewsWithType(@Body map: HashMap<String, Any?>): Flow<BaseResponse<TopicInfoResp>>
    /* ----------------------------------gcs File-------------*/

    @POST("/api/file/token")
    suspend fun uploadGcsToken(@Body body:GcsFileTokenReq): BaseResponse<GcsFileTokenResp>

    @PUT
    suspend fun uploadToUrl(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Response<Void>

    /**
     * A separate POST to the base server, sent after a PUT upload; the upload itself gives the
     * server no signal.
     */
    @POST("/api/file/success")
    suspend fun uploadGcsSuccess(@Body body:GcsFileSuccessReq): BaseResponse<Void>

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's own path rather
     * than the host root. It matches the slash-prefixed paths only when the base URL has no path
     * segment. The same applies to the other slash-less paths in this interface.
     */
    @POST("api/news/feedback")
    suspend fun newsFeedback(@Body map: HashMap<String, String>): BaseResponse<Void>


    /* ----------------------------------interact-------------*/

    @POST("/api/interact/newsLike")
    suspend fun newsLike(@Body map: HashMap<String, String>):  BaseResponse<Void>

    //评论列表
    @POST("api/interact/commentList")
    fun getCommentList(@Body map: HashMap<String, String>): Flow<BaseResponse<PageResponse<Comment>>>

    //评论
    @POST("api/interact/comment")
    suspend fun addComment(@Body map: HashMap<String, String>): BaseResponse<AddComment>

    /**
     * Unlike the comment and reply calls around it, this path starts with a slash, so it resolves
     * from the host root.
     */
    @POST("/api/interact/deleteComment")
    suspend fun deleteComment(@Body map: HashMap<String, String>): BaseResponse<Void>

    //回复评论
    @POST("api/interact/reply")
    suspend fun addReply(@Body map: HashMap<String, String>): BaseResponse<AddReply>

    //回复评论列表
    @POST("/api/interact/replyList")
    suspend fun getReplyList(@Body map: HashMap<String, String>): BaseResponse<ReplyList>

    /**
     * Returns the updated Comment, so the caller can refresh the like count from the reply.
     */
    @POST("/api/interact/commentLike")
    suspend fun commentLike(@Body map: HashMap<String, String>): BaseResponse<Comment>

    /**
     * java.util.HashMap is the same type as the imported HashMap; the reply is the updated
     * ReplyComment.
     */
    @POST("/api/interact/replyLike")
    suspend fun replyLike(@Body map: java.util.HashMap<String, String>): BaseResponse<ReplyComment>

    @POST("/api/interact/setCommentRemind")
    suspend fun setCommentTimer(@Body map: HashMap<String, String>): BaseResponse<Void>

    /**
     * Takes a typed NoticeConfigReq, whereas the remind calls use String maps.
     */
    @POST("/api/interact/noticeConf")
    fun switchNotice(@Body body: NoticeConfigReq): Flow<BaseResponse<Void>>

    @POST("/api/interact/userContentList")
    suspend fun userContentList(@Body body: HashMap<String,String>): BaseResponse<PageResponse<News>>

    /**
     * userCommentList and userLikeList both page UserContent items. userContentList above pages
     * News instead, so their adapters are not interchangeable.
     */
    @POST("/api/interact/userCommentList")
    suspend fun userCommentList(@Body body: HashMap<String,String>): BaseResponse<PageResponse<UserContent>>

    @POST("/api/interact/userLikeList")
    suspend fun userLikeList(@Body body: HashMap<String,String>): BaseResponse<PageResponse<UserContent>>

    @POST("/api/interact/report")
    suspend fun commonReport(@Body body: HashMap<String,String>): BaseResponse<Void>

    /**
     * setContentRemind and deleteContentRemind take String maps with no reply payload. checkRemind
     * below is how a caller reads the resulting state.
     */
    @POST("/api/interact/setContentRemind")
    suspend fun setContentRemind(@Body body: HashMap<String,String>): BaseResponse<Void>

    @POST("/api/interact/deleteRemind")
    suspend fun deleteContentRemind(@Body body: HashMap<String,String>): BaseResponse<Void>

    /**
     * queryRemind and checkRemind take the same NoticeReq. One returns the remind list; the other
     * returns only a CheckRemindResponse.
     */
    @POST("/api/interact/queryRemind")
    fun getFollowedContent(@Body body: NoticeReq): Flow<BaseResponse<NoticeResp<Notice>>>


    @POST("/api/interact/checkRemind")
    fun checkFollowedContentStatus(@Body body: NoticeReq): Flow<BaseResponse<CheckRemindResponse>>
    /* -------------------------本地生活---------------------*/

    @POST("/api/local/serviceList")
    fun getLocalService(@Body body: CityReq): Flow<BaseResponse<LocalServiceResp>>

    /**
     * Same path and CityReq as getLocalService; this suspend form throws on HTTP failure, while
     * the Flow form reports errors through the adapter.
     */
    @POST("/api/local/serviceList")
    suspend fun getServiceList(@Body body: CityReq): BaseResponse<LocalServiceResp>

    @POST("/api/local/consumeCategory")
    fun consumeCategory(@Body body:CityReq): Flow<BaseResponse<ConsumeCategoryResp>>

    /**
     * Suspend twin of consumeCategory above, with the same path and request and response types.
     */
    @POST("/api/local/consumeCategory")
    suspend fun getConsumeCategory(@Body body:CityReq): BaseResponse<ConsumeCategoryResp>

    /**
     * Takes a ConsumeReq rather than the CityReq the other local-service calls use.
     */
    @POST("/api/local/consumeList")
    fun consumeList(@Body body: ConsumeReq): Flow<BaseResponse<ConsumeResp>>


    /*------------------------------verify ------------------*/
    @POST("api/pay/queryPayGoods")
    suspend fun getSkuList():BaseResponse<SkuItemList>

    @POST("/api/pay/getUserPower")
    fun getUserPowerInfo(): Flow<BaseResponse<UserPowerResp>>
    /**
     * Same body-less path as getUserPowerInfo; both decode UserPowerResp.
     */
    @POST("/api/pay/getUserPower")
    suspend fun getUserPower(): BaseResponse<UserPowerResp>

    //version
    @POST("/api/sys/checkVersion")
    fun checkVersion():Flow<BaseResponse<VersionResp>>

    /*---------------------------other------------------------*/
    @POST("/api/sys/queryConfig")
    fun getConfig():Flow<BaseResponse<CommonConfig>>

    //上报用户推荐来源数据
    @POST("/api/sys/recommendNewsMedia")
    fun channelUpload(@Body body: RecommendMediaReq): Flow<BaseResponse<Any>>

    /**
     * Unlike the typed feedback paths, the reply payload is untyped Any.
     */
    @POST("/api/sys/feedback")
    suspend fun feedBackApi(@Body body: HashMap<String, String>): BaseResponse<Any>

    /**
     * Body-less POST read through a Flow; nothing is requested until the Flow is collected.
     */
    @POST("/api/sys/checkUpgradeNotice")
    fun checkUpgradeNotice():Flow<BaseResponse<UpgradeNoticeInfo>>

    /* --------------------------- ugc ------------------------*/
    @POST("/api/ugc/postContent")
    suspend fun postUgc(@Body body: UgcPostContentReq): BaseResponse<UgcDetailInfoRsp>
    /**
     * searchUgc and ugcQueryBySubject take loose Any? maps and page News items.
     */
    @POST("/api/ugc/searchContent")
    fun searchUgc(@Body body: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>
    @POST("/api/ugc/queryBySubject")
    fun ugcQueryBySubject(@Body body:  HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>
    /**
     * ugcQuerySubject and querySubject both return PageResponse<SubjectResp> but hit different
     * paths; they are not interchangeable.
     */
    @POST("/api/ugc/querySubject")
    suspend fun ugcQuerySubject(@Body body:  HashMap<String, String>): BaseResponse<PageResponse<SubjectResp>>
    @POST("/api/ugc/getDetail")
    fun getUgcDetailInfo(@Body body: HashMap<String, Any?>): Flow<BaseResponse<UgcDetailInfoRsp>>

    /**
     * Content feedback returns Void, so only success or failure reaches the caller.
     */
    @POST("/api/ugc/content/feedback")
    suspend fun  ugcfeedBack(@Body body: HashMap<String, String>): BaseResponse<Void>
    @POST("/api/ugc/subject")
    suspend fun  querySubject(@Body body: HashMap<String, String>): BaseResponse<PageResponse<SubjectResp>>

    /**
     * A delete confirmed only by the call not throwing; the caller must remove the item locally
     * itself.
     */
    @POST("/api/ugc/delContent")
    suspend fun delUgc(@Body body: HashMap<String, String>): BaseResponse<Void>



    /*-------------------Presidential Election-----*/

    @POST("/api/election/usa/schedule/list")
    fun loadAppointmentData(): Flow<BaseResponse<ElectionScheduleResp>>

    /**
     * Reads the same ElectionScheduleResp model as loadAppointmentData, but from the check path
     * and as a suspend call.
     */
    @POST("/api/election/usa/schedule/check")
    suspend fun getSchedulerList(): BaseResponse<ElectionScheduleResp>

    /**
     * Body values are Ints only; the reply carries no payload.
     */
    @POST("/api/election/usa/schedule/subscription")
    suspend fun scheduler(@Body body: HashMap<String, Int>): BaseResponse<Void>

    @POST("/api/election/usa/schedule/news")
    fun electionScheduleNews(@Body body: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/election/usa/people/list")
    fun candidateList(): Flow<BaseResponse<CandidateResp>>

    /**
     * Follow and unfollow share the Any? map shape and an untyped Any reply.
     */
    @POST("/api/election/usa/people/follow")
    fun followCandidate(@Body body:HashMap<String, Any?>): Flow<BaseResponse<Any>>

    @POST("/api/election/usa/people/unFollow")
    fun unFollowCandidate(@Body body:HashMap<String, Any?>): Flow<BaseResponse<Any>>

    @POST("/api/election/usa/people/detail")
    fun personDetail(@Body body:HashMap<String, Any?>):Flow<BaseResponse<CandidateDetailResp>>

    @POST("/api/election/usa/people/news")
    fun getPersonNews(@Body body:HashMap<String, Any?>):Flow<BaseResponse<PageResponse<News>>>

    /**
     * Returns a CandidateH2hResp rather than a paged list.
     */
    @POST("/api/election/usa/people/h2h")
    fun candidateH2h(@Body body:HashMap<String, Any?>):Flow<BaseResponse<CandidateH2hResp>>

    @POST("/api/election/usa/content/feedback")
    suspend fun electionFeedback(@Body map: HashMap<String, String>): BaseResponse<Void>

    /**
     * Unlike the election schedule paths, this one sits outside the usa prefix.
     */
    @POST("/api/election/searchList")
    fun searchElection(@Body map: HashMap<String, Any?>):Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/election/getDetail")
    fun getElectionDetailInfo(@Body body:HashMap<String, Any?>):Flow<BaseResponse<ElectionDetailInfoRsp>>

    /**
     * Returns the posted item's ElectionDetailInfoRsp, the same model getElectionDetailInfo reads.
     */
    @POST("/api/election/postContent")
    suspend fun postElection(@Body body:ElectionPostContentReq):BaseResponse<ElectionDetailInfoRsp>


    @POST("/api/election/delContent")
    suspend fun delElection(@Body body: HashMap<String, String>): BaseResponse<Void>

    /*------------------------weather--------------------*/
    @POST("/api/weather/v2/detail")
    suspend fun getWeatherDetail(@Body body: WeatherReq): BaseResponse<WeatherDetailRsp>

    /**
     * Detail and alerts take the same WeatherReq but decode different models.
     */
    @POST("/api/weather/alerts")
    suspend fun getWeatherAlert(@Body body: WeatherReq): BaseResponse<WeatherAlertRsp>
    /**
     * No body; Retrofit sends an empty POST body.
     */
    @POST("/api/weather/bgImgList")
    suspend fun getBgImgList(): BaseResponse<WeatherBackgroundRsp>
    /**
     * Values are non-null Any, so a null value cannot be placed in this map.
     */
    @POST("/api/news/aiFeedback")
    suspend fun aiFeedback(@Body body: HashMap<String,Any>): BaseResponse<Void>

    /*----------------------------eve js paper ----------------------*/
    @POST("/api/news/v2/eveningPaper")
    suspend fun getEveningPaper(@Body params: HashMap<String, Int>): BaseResponse<DailyPaperResp>

    /**
     * Same Int-only map shape and DailyPaperResp model as getEveningPaper above; only the path
     * differs.
     */
    @POST("/api/news/v2/morningPaper")
    suspend fun getMorningPaper(@Body params: HashMap<String, Int>):BaseResponse<DailyPaperResp>
}
