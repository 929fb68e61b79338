/*
 * Defines the Room database for the app's news data, opens it once per process and hands out its
 * DAOs. Callers get the shared database from getInstance and then reach a DAO through its abstract
 * accessor or through a get*Dao wrapper. A wrapper's name does not always match the DAO type it
 * returns. The companion also holds one Mutex, which OfflineNewsDao.insertOrUpdate locks around
 * its read-then-insert.
 */
package com.telrenia.android.localnews.db

import android.content.Context
import app.news.db.CityNewsDao
import app.news.db.CommentRecordDao
import app.news.db.DatabaseMigrations
import app.news.db.DetailNewsReqRecordDao
import app.news.db.ElectionScheduleDao
import app.news.db.FcmPushDao
import app.news.db.FollowNewsDao
import app.news.db.ForyouNewsDao
import app.news.db.HeadlinesNewsDao
import app.news.db.LocalNewsDao
import app.news.db.LocalPushDao
import app.news.db.MediaNewsDao
import app.news.db.NewsMediaDao
import app.news.db.NoticeDao
import app.news.db.PreferenceNewsDao
import app.news.db.PushConfigDao
import app.news.db.PushNewsRecordDao
import app.news.db.ReadingReportsDao
import app.news.db.RelateNewsDao
import app.news.db.SearchNewsDao
import app.news.db.TopNewsDao
import app.news.db.TopicNewsDao
import androidx.room.RoomDatabase
import androidx.room.Room
import kotlinx.coroutines.sync.Mutex

abstract class NewsDb : RoomDatabase() {

    abstract fun commentRecordDao(): CommentRecordDao
    abstract fun searchNewsDao(): SearchNewsDao
    abstract fun cityNewsDao(): CityNewsDao
    abstract fun topicNewsDao(): TopicNewsDao
    abstract fun topNewsDao(): TopNewsDao
    abstract fun detailNewsReqRecordDao(): DetailNewsReqRecordDao
    /**
     * This NewsDao is the type in this package; electionNewsDao below returns the separately
     * qualified app.news.db.NewsDao, which is a different type.
     */
    abstract fun newsDao(): NewsDao

    abstract fun electionNewsDao(): app.news.db.NewsDao
    abstract fun headlinesNewsDao(): HeadlinesNewsDao
    abstract fun localPushDao(): LocalPushDao
    abstract fun localNewsDao(): LocalNewsDao
    abstract fun electionScheduleDao(): ElectionScheduleDao
    abstract fun relateNewsDao(): RelateNewsDao
    abstract fun fcmPushDao(): FcmPushDao
    abstract fun pushNewsRecordDao(): PushNewsRecordDao
    abstract fun mediaNewsDao(): MediaNewsDao
    abstract fun noticeDao(): NoticeDao
    abstract fun offlineNewsDao(): OfflineNewsDao
    abstract fun newsMediaDao(): NewsMediaDao
    abstract fun readingReportsDao(): ReadingReportsDao
    abstract fun pushConfigDao(): PushConfigDao
    abstract fun preferenceNewsDao(): PreferenceNewsDao
    abstract fun followNewsDao(): FollowNewsDao
    abstract fun foryouNewsDao(): ForyouNewsDao

    /**
     * Each wrapper returns the accessor in its body, so getUserDao yields the comment-record DAO;
     * rely on the return type, not the wrapper's name.
     */
    fun getUserDao(): CommentRecordDao = commentRecordDao()

    fun getSettingsDao(): SearchNewsDao = searchNewsDao()

    fun getAppDao(): CityNewsDao = cityNewsDao()

    fun getTabDao(): TopicNewsDao = topicNewsDao()

    fun getAlarmDao(): TopNewsDao = topNewsDao()

    fun getConfigDao(): DetailNewsReqRecordDao = detailNewsReqRecordDao()

    fun getTopicDao(): NewsDao = newsDao()

    fun getHistoryDao(): HeadlinesNewsDao = headlinesNewsDao()

    fun getCategoryDao(): LocalPushDao = localPushDao()

    fun getSubscribeDao(): LocalNewsDao = localNewsDao()

    fun getPlaceDao(): ElectionScheduleDao = electionScheduleDao()

    fun getPushDao(): RelateNewsDao = relateNewsDao()

    fun getFeedDao(): FcmPushDao = fcmPushDao()

    fun getWeatherDao(): PushNewsRecordDao = pushNewsRecordDao()

    /**
     * getBookmarkDao returns the same newsDao() as getTopicDao.
     */
    fun getBookmarkDao(): NewsDao = newsDao()

    fun getSearchDao(): MediaNewsDao = mediaNewsDao()

    fun getCacheDao(): NoticeDao = noticeDao()

    fun getOfflineNewsDao(): OfflineNewsDao = offlineNewsDao()

    fun getReadDao(): NewsMediaDao = newsMediaDao()

    fun getCityDao(): ReadingReportsDao = readingReportsDao()

    fun getAdDao(): PushConfigDao = pushConfigDao()

    fun getLocalDao(): PreferenceNewsDao = preferenceNewsDao()

    fun getNoticeDao(): FollowNewsDao = followNewsDao()

    fun getVideoDao(): ForyouNewsDao = foryouNewsDao()

    companion object {
        private val mutex = Mutex()
        // Volatile, so a thread that skips the synchronized block still sees a fully built
        // instance.
        @Volatile
        private var instance: NewsDb? = null

        fun getInstance(context: Context): NewsDb {
            // This is double-checked locking. The second null check inside the lock stops two
            // threads that both saw null from each building a database.
            return instance ?: synchronized(this) {
                // Room applies the listed migrations to news.db. An upgrade path they do not cover
                // makes fallbackToDestructiveMigration drop and recreate the tables, so stored
                // rows are lost instead of the open failing.
                instance ?: Room.databaseBuilder(context, NewsDb::class.java, "news.db").addMigrations(
                        DatabaseMigrations.MIGRATION_2_3,
                        DatabaseMigrations.MIGRATION_6_7,
                        DatabaseMigrations.MIGRATION_10_11,
                        DatabaseMigrations.MIGRATION_12_13,
                        DatabaseMigrations.MIGRATION_21_22,
                        DatabaseMigrations.MIGRATION_23_24,
                        DatabaseMigrations.MIGRATION_24_25,
                        DatabaseMigrations.MIGRATION_25_26
                ).fallbackToDestructiveMigration().build().apply {
                    // The instance is stored before the lock is released, so later callers take
                    // the unsynchronized path.
                    instance = this
                }
            }
        }

        // OfflineNewsDao.insertOrUpdate holds this lock around getById and insert, so two
        // concurrent calls for one newsId cannot both insert.
        fun getMutex(): Mutex {
            return mutex
        }
    }
}
