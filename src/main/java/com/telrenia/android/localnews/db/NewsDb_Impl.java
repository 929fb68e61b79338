/*
 * Defines the concrete NewsDb behind a version 39 SQLite schema of 25 tables plus
 * room_master_table, with one lazily built DAO behind each accessor. createOpenHelper gives
 * RoomOpenHelper a delegate. The delegate's createAllTables, dropAllTables and onValidateSchema
 * must describe the same tables, columns, defaults and index. Its identity hash must match the one
 * createAllTables writes into room_master_table. createInvalidationTracker and clearAllTables list
 * the same 25 names, so adding or removing a table means editing all of these places together.
 * Schema upgrades come from a fixed list of migration objects, and the DAO fields are shared state
 * guarded by this object's monitor.
 */
package com.telrenia.android.localnews.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.news.db.Migration17To18;
import app.news.db.Migration8To9;
import app.news.db.SearchNewsDao;
import app.news.db.Migration18To19;
import app.news.db.Migration9To10;
import app.news.db.SearchNewsDaoImpl;
import app.news.db.Migration19To20;
import app.news.db.NewsMediaDao;
import app.news.db.TopNewsDao;
import app.news.db.Migration1To2;
import app.news.db.NewsMediaDaoImpl;
import app.news.db.TopNewsDaoImpl;
import app.news.db.ForYouNewsMigration21To22;
import app.news.db.TopicNewsDao;
import app.news.db.DetailNewsReqRecordDao;
import app.news.db.NewsResIdMigration;
import app.news.db.TopicNewsDaoImpl;
import app.news.db.DetailNewsReqRecordDaoImpl;
import app.news.db.NewsMediaLanguageMigration;
import app.news.db.Migration24To25;
import app.news.db.ElectionNewsDaoImpl;
import app.news.db.Migration25To26;
import app.news.db.ElectionScheduleDao;
import app.news.db.NewsMigration26To27;
import app.news.db.ElectionScheduleDaoImpl;
import app.news.db.Migration27To28;
import app.news.db.FcmPushDao;
import app.news.db.ElectionContentMigration;
import app.news.db.FcmPushDaoImpl;
import app.news.db.PushNoticeMigration;
import app.news.db.FollowNewsDao;
import app.news.db.Migration30To31;
import app.news.db.FollowNewsDaoImpl;
import app.news.db.CreateFcmPushTable;
import app.news.db.NoticeDao;
import app.news.db.ForyouNewsDao;
import app.news.db.AddFcmPushColumns;
import app.news.db.NoticeDaoImpl;
import app.news.db.ForyouNewsDaoImpl;
import app.news.db.Migration33To34;
import app.news.db.PreferenceNewsDao;
import app.news.db.HeadlinesNewsDao;
import app.news.db.Migration34To35;
import app.news.db.PreferenceNewsDaoImpl;
import app.news.db.HeadlinesNewsDaoImpl;
import app.news.db.PushConfigMigration;
import app.news.db.PushConfigDao;
import app.news.db.LocalNewsDao;
import app.news.db.ElectionScheduleMigration;
import app.news.db.PushConfigDaoImpl;
import app.news.db.LocalNewsDaoImpl;
import app.news.db.Migration37To38;
import app.news.db.PushNewsRecordDao;
import app.news.db.LocalPushDao;
import app.news.db.Migration11To12;
import app.news.db.Migration38To39;
import app.news.db.PushNewsRecordDaoImpl;
import app.news.db.LocalPushDaoImpl;
import app.news.db.Migration13To14;
import app.news.db.Migration3To4;
import app.news.db.ReadingReportsDao;
import app.news.db.MediaNewsDao;
import app.news.db.Migration14To15;
import app.news.db.Migration4To5;
import app.news.db.ReadingReportsDaoImpl;
import app.news.db.MediaNewsDaoImpl;
import app.news.db.MigrationV15ToV16;
import app.news.db.MigrationV5ToV6;
import app.news.db.RelateNewsDao;
import app.news.db.FollowCityDao;
import app.news.db.MigrationV16ToV17;
import app.news.db.MigrationV7ToV8;
import app.news.db.RelateNewsDaoImpl;
import app.news.db.CityNewsDao;
import app.news.db.CityNewsDaoImpl;
import app.news.db.CommentRecordDao;
import app.news.db.CommentRecordDaoImpl;

/**
 * NewsDao, NewsDaoImpl, OfflineNewsDao and OfflineNewsDaoImpl are not imported, so those simple
 * names resolve to types in this class's own package. They are not the app.news.db types, and
 * app.news.db.NewsDao is always written out in full below.
 */
public final class NewsDb_Impl extends NewsDb {
    /**
     * Each DAO field starts null and is set at most once, inside the matching accessor while the
     * instance lock is held. volatile lets the accessors' unlocked first read see a fully
     * constructed DAO that another thread has just published, without taking the lock on every
     * call.
     */
    public volatile NewsDaoImpl newsDaoImpl;

    public volatile LocalNewsDaoImpl localNewsDaoImpl;

    public volatile PreferenceNewsDaoImpl preferenceNewsDaoImpl;

    public volatile FollowNewsDaoImpl followNewsDaoImpl;

    public volatile NewsMediaDaoImpl newsMediaDaoImpl;

    public volatile MediaNewsDaoImpl mediaNewsDaoImpl;

    public volatile SearchNewsDaoImpl searchNewsDaoImpl;

    public volatile ForyouNewsDaoImpl foryouNewsDaoImpl;

    public volatile HeadlinesNewsDaoImpl headlinesNewsDaoImpl;

    public volatile TopicNewsDaoImpl topicNewsDaoImpl;

    /**
     * Typed with the same-package OfflineNewsDaoImpl rather than an app.news.db class;
     * offlineNewsDao builds it and returns it as OfflineNewsDao.
     */
    public volatile OfflineNewsDaoImpl offlineNewsDaoImpl;

    public volatile TopNewsDaoImpl topNewsDaoImpl;

    public volatile DetailNewsReqRecordDaoImpl detailNewsReqRecordDaoImpl;

    public volatile CommentRecordDaoImpl commentRecordDaoImpl;

    public volatile CityNewsDaoImpl cityNewsDaoImpl;

    public volatile ReadingReportsDaoImpl readingReportsDaoImpl;

    public volatile PushNewsRecordDaoImpl pushNewsRecordDaoImpl;

    /**
     * Holds an ElectionNewsDaoImpl, but electionNewsDao hands it out as app.news.db.NewsDao, so
     * callers reach it only through that interface.
     */
    public volatile ElectionNewsDaoImpl electionNewsDaoImpl;

    public volatile NoticeDaoImpl noticeDaoImpl;

    public volatile RelateNewsDaoImpl relateNewsDaoImpl;

    public volatile LocalPushDaoImpl localPushDaoImpl;

    public volatile FcmPushDaoImpl fcmPushDaoImpl;

    public volatile PushConfigDaoImpl pushConfigDaoImpl;

    public volatile ElectionScheduleDaoImpl electionScheduleDaoImpl;

    // Builds the SQLite open helper with the schema callbacks for version 39.
    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper drives this delegate. For a new file it runs createAllTables, then
        // onValidateSchema, records the identity hash and calls onCreate. For an older stored
        // version it applies the configured migrations and validates afterwards. If destructive
        // fallback applies, it runs dropAllTables and then createAllTables. On a normal open it
        // compares the stored hash with the two hash strings passed after the delegate, the
        // identity hash first and then the accepted legacy hash, and fails on a mismatch. The 39
        // is the version written to the file after create or migrate.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(39) {
            // Runs on an empty file only. IF NOT EXISTS means a table that already exists is left
            // exactly as it is. Its columns are not adjusted, so a stale table surfaces later as a
            // validation failure rather than an SQL error here.
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // This cast ties a to SupportSQLiteDatabase handles. Any other SupportSQLiteDatabase throws ClassCastException
                // before any table is created.
                final SupportSQLiteDatabase _frameworkDb = (SupportSQLiteDatabase) _db;
                // These column names, types, NOT NULL flags and DEFAULT texts must agree with
                // _columnsNews in onValidateSchema, or a fresh install fails validation straight
                // after creation. publish_time and media_id are NOT NULL with no default, so every
                // insert must supply them. full_content is the one nullable column. The key is the
                // autoincrement id, not news_id, so the same news_id can occupy several rows.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `news` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'local', `news_type` TEXT NOT NULL DEFAULT 'image', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `is_shown` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `voice_id` TEXT NOT NULL DEFAULT '', `push_shown` INTEGER NOT NULL DEFAULT 0, `thumbnail_url` TEXT NOT NULL DEFAULT '', `topic_id` TEXT NOT NULL DEFAULT '', `duplicate_show` INTEGER NOT NULL DEFAULT 0, `hot_word_flag` INTEGER NOT NULL DEFAULT 0, `share_count` INTEGER NOT NULL DEFAULT 0, `is_liked` INTEGER NOT NULL DEFAULT 0, `read_count` INTEGER NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL DEFAULT 0, `update_time` INTEGER NOT NULL DEFAULT 0, `tags` TEXT NOT NULL DEFAULT '', `category_id` INTEGER NOT NULL DEFAULT 0, `area_keywords` TEXT NOT NULL DEFAULT '', `image_size` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `is_web_view` INTEGER NOT NULL DEFAULT 0, `article_tags` TEXT NOT NULL DEFAULT '', `cover_list` TEXT NOT NULL DEFAULT '', `custom_info` TEXT NOT NULL DEFAULT '', `hot_tags` TEXT NOT NULL DEFAULT '', `category_tags` TEXT NOT NULL DEFAULT '', `push_group` INTEGER NOT NULL DEFAULT 0, `commentator_list` TEXT NOT NULL DEFAULT '', `last_read_time` INTEGER NOT NULL DEFAULT 0, `content_type` INTEGER NOT NULL DEFAULT 0, `res_id` INTEGER NOT NULL DEFAULT 0, `show_fragment` INTEGER NOT NULL DEFAULT 0, `area_list` TEXT NOT NULL DEFAULT '', `summary` TEXT NOT NULL DEFAULT '', `obj_type` INTEGER NOT NULL DEFAULT 0, `user_content` TEXT NOT NULL DEFAULT '', `election_content` TEXT NOT NULL DEFAULT '', `ai_rewrite_flag` INTEGER NOT NULL DEFAULT 0, `news_source_title` TEXT NOT NULL DEFAULT '', `day_time` INTEGER NOT NULL DEFAULT 0, `description` TEXT NOT NULL DEFAULT '', `similarity_flag` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestId` TEXT NOT NULL DEFAULT '')");
                // local_news, like offline_news, top_news, local_push and reading_reports, keeps
                // only a news_id beside its own autoincrement key. No foreign key points at news,
                // so deleting a news row leaves these rows in place. The same news_id may also be
                // stored repeatedly here.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `local_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The id here carries DEFAULT 0, and onValidateSchema expects "0" for it. When the
                // expected default is non-null, the default read from the file must equal it, so
                // dropping DEFAULT 0 on this side alone would fail validation. The same pairing
                // applies to follow_news, headlines_news, topic_news, push_config and relate_news.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `preference_news` (`news_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `follow_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
                // news_media is keyed by media_id, so writing a media_id a second time conflicts
                // instead of adding a row. insert_time is TEXT filled by CURRENT_TIMESTAMP when
                // omitted. locale falls back to 'en', and show_flag and status fall back to 1.
                // category_top_id, category_id, order_num, recommend and recommend_order_num have
                // no default and must be given.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `news_media` (`media_id` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', `category_top_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `icon_url` TEXT NOT NULL DEFAULT '', `home_url` TEXT NOT NULL DEFAULT '', `about` TEXT NOT NULL DEFAULT '', `contact` TEXT NOT NULL DEFAULT '', `order_num` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `recommend_order_num` INTEGER NOT NULL, `show_flag` INTEGER NOT NULL DEFAULT 1, `follow` INTEGER NOT NULL DEFAULT 0, `locale` TEXT NOT NULL DEFAULT 'en', `insert_time` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `area1` TEXT NOT NULL DEFAULT '', `area2` TEXT NOT NULL DEFAULT '', `area3` TEXT NOT NULL DEFAULT '', `category_recommend` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL DEFAULT 1, `sequence` INTEGER NOT NULL DEFAULT 0, `language` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`media_id`))");
                // media_news uses news_id as its key, so each news_id maps to exactly one
                // media_id. An insert with an existing news_id collides with the stored row rather
                // than adding a second mapping.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `media_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
                // search_news is keyed by news_id, and the unique index on the next line also
                // makes (search_key, link_url) unique. For example, rows (news_id 1, 'k', 'u') and
                // (news_id 2, 'k', 'u') cannot coexist even though their keys differ.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `search_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`news_id`))");
                // The index name and its column order must match the TableInfo.Index expected in
                // onValidateSchema exactly, because validation compares indices by name,
                // uniqueness, columns and order.
                _frameworkDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_news_search_key_link_url` ON `search_news` (`search_key`, `link_url`)");
                // newest_news uses news_id itself as key, so each news appears here once. is_hot
                // and is_show default to 0 when an insert leaves them out.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `newest_news` (`news_id` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL DEFAULT 0, `is_show` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`news_id`))");
                // group is wrapped in backticks because GROUP is an SQL keyword. Unlike the other
                // news_id link tables, news_id here has DEFAULT 0, and the validation map expects
                // that "0".
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `foryou_news` (`news_id` INTEGER NOT NULL DEFAULT 0, `group` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // headlines_news, topic_news and relate_news share this two-column shape, with the
                // id carrying DEFAULT 0 like preference_news.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `headlines_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `offline_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The key is the pair (recommend_id, reply_id), in that order; news_id is not part
                // of it. For example, two rows with recommend_id 5 and reply_id 0 collide even
                // with different news_id values. show and like are backticked keywords that
                // default to 1 and 0.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))");
                // detail_news_req_record links a news_id to a detail_news_id with a TEXT type
                // defaulting to empty. The autoincrement id allows the same pair to be recorded
                // more than once.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `detail_news_req_record` (`news_id` INTEGER NOT NULL, `detail_news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // city_name is NOT NULL with no default, so an insert without a city name fails at
                // SQL level.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `city_news` (`news_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The type column here is TEXT defaulting to 'local', the same default as
                // news.type. push_show_time and badge_shown default to 0.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `push_news_record` (`news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'local', `push_show_time` INTEGER NOT NULL DEFAULT 0, `badge_shown` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // In election_news the type column is INTEGER with no default, unlike the TEXT
                // type columns in news, detail_news_req_record and push_news_record.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `election_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // notice uses its own id as key without AUTOINCREMENT, so callers supply the id
                // and a repeated id collides. news_img is the only nullable column. Most numeric
                // columns have no default and must be provided on insert.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `notice` (`id` INTEGER NOT NULL, `news_id` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `news_img` TEXT DEFAULT '', `news_title` TEXT NOT NULL DEFAULT '', `from_user_name` TEXT NOT NULL DEFAULT '', `from_user_head_url` TEXT NOT NULL DEFAULT '', `from_user_account_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `obj_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `notice_flag` INTEGER NOT NULL, `is_read` INTEGER NOT NULL DEFAULT 0, `notice_type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // news_id is TEXT here, while it is INTEGER in news. push_group and res_id are
                // TEXT defaulting to the string '0'. The autoincrement id sits among the other
                // columns; column position does not matter to validation, which matches columns by
                // name.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `fcm_push` (`notice_type` TEXT NOT NULL DEFAULT '', `jump_pape` TEXT NOT NULL DEFAULT '', `news_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, `news_type` INTEGER NOT NULL DEFAULT 0, `obj_type` TEXT NOT NULL DEFAULT '', `push_group` TEXT NOT NULL DEFAULT '0', `push_id` TEXT NOT NULL DEFAULT '', `push_conf` TEXT NOT NULL DEFAULT '', `commentator_list` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `res_id` TEXT NOT NULL DEFAULT '0', `timestamp` INTEGER NOT NULL DEFAULT 0, `day_time` INTEGER NOT NULL DEFAULT 0, `news_list` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screen_status` INTEGER NOT NULL DEFAULT 0, `show_expire` INTEGER NOT NULL DEFAULT 0)");
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `local_push` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `reading_reports` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Every push_config column except id is NOT NULL with no default, so each insert
                // must set all sixteen settings plus update_time.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `push_config` (`push_type` TEXT NOT NULL, `pull_freq` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `pre_load_ad` INTEGER NOT NULL, `is_hang` INTEGER NOT NULL, `screen_status` INTEGER NOT NULL, `light_screen` INTEGER NOT NULL, `need_sound` INTEGER NOT NULL, `need_vibrate` INTEGER NOT NULL, `mask_return_key` INTEGER NOT NULL, `close_pop_window` INTEGER NOT NULL, `use_ac` INTEGER NOT NULL, `first_day_effect` INTEGER NOT NULL, `show_detail` INTEGER NOT NULL, `show_expire` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
                // election_schedule takes an explicit id key without autoincrement. desc is
                // backticked because DESC is a keyword. All columns are NOT NULL with no defaults,
                // so all twelve are required.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `election_schedule` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `specialId` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `has_news` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `subscription_type` INTEGER NOT NULL, `system_calendar_id` INTEGER NOT NULL, `insert_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `relate_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
                // room_master_table stores the schema identity hash that RoomOpenHelper compares
                // on later opens.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id with INSERT OR REPLACE keeps a single row, overwritten on each run
                // rather than growing. The hash written must equal the identity hash passed after
                // the delegate below, or the next open rejects the file.
                _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1638640268b151a19b25dd10b1ca694')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                final SupportSQLiteDatabase _frameworkDb = (SupportSQLiteDatabase) _db;
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `local_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `preference_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `follow_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `news_media`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `media_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `search_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `newest_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `foryou_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `headlines_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `topic_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `offline_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `top_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `comment_record`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `detail_news_req_record`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `city_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `push_news_record`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `election_news`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `notice`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `fcm_push`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `local_push`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `reading_reports`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `push_config`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `election_schedule`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `relate_news`");
                // Here each registered callback is only checked for null. A null entry throws
                // NullPointerException, and no callback method is invoked by this loop.
                final List _callbacks = NewsDb_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(NewsDb_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // As in dropAllTables, the loop checks each callback for null and calls nothing on
                // them.
                final List _callbacks = NewsDb_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(NewsDb_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The open handle is stored in RoomDatabase's mDatabase before the invalidation
                // tracker is initialised and before callbacks run. Both therefore see a database
                // that is already recorded as open.
                mDatabase = _db;
                // Prepares the tracker on this connection for the 25 table names given in
                // createInvalidationTracker, so observers registered later are notified about
                // writes to them.
                internalInitInvalidationTracker(_db);
                final List _callbacks = NewsDb_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    // Callbacks receive onOpen in list order with the same handle. A null entry
                    // throws NullPointerException and stops the remaining callbacks.
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        NewsDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Compares every expected table with the one found in the database.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each TableInfo.Column takes the column name, its declared type, notNull, its
                // position in the primary key (0 for not in the key), the default value as SQL
                // text or null, and a source flag. The map capacity, 62, equals the number of news
                // columns listed below.
                final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(62);
                _columnsNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsNews.put("title", new TableInfo.Column("title", "TEXT", true, 0, "''", 1));
                _columnsNews.put("org_img_url", new TableInfo.Column("org_img_url", "TEXT", true, 0, "''", 1));
                _columnsNews.put("img_url", new TableInfo.Column("img_url", "TEXT", true, 0, "''", 1));
                _columnsNews.put("content", new TableInfo.Column("content", "TEXT", true, 0, "''", 1));
                _columnsNews.put("link_url", new TableInfo.Column("link_url", "TEXT", true, 0, "''", 1));
                _columnsNews.put("author", new TableInfo.Column("author", "TEXT", true, 0, "''", 1));
                _columnsNews.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'local'", 1));
                _columnsNews.put("news_type", new TableInfo.Column("news_type", "TEXT", true, 0, "'image'", 1));
                _columnsNews.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", true, 0, null, 1));
                _columnsNews.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 0, "''", 1));
                _columnsNews.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                _columnsNews.put("media_name", new TableInfo.Column("media_name", "TEXT", true, 0, "''", 1));
                _columnsNews.put("media_icon_url", new TableInfo.Column("media_icon_url", "TEXT", true, 0, "''", 1));
                _columnsNews.put("followed", new TableInfo.Column("followed", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("is_shown", new TableInfo.Column("is_shown", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("media_home_url", new TableInfo.Column("media_home_url", "TEXT", true, 0, "''", 1));
                _columnsNews.put("content_total_length", new TableInfo.Column("content_total_length", "INTEGER", true, 0, "0", 1));
                // notNull is false here to mirror the create statement, where full_content lacks
                // NOT NULL. Flipping one side without the other fails validation.
                _columnsNews.put("full_content", new TableInfo.Column("full_content", "TEXT", false, 0, "''", 1));
                _columnsNews.put("voice_id", new TableInfo.Column("voice_id", "TEXT", true, 0, "''", 1));
                _columnsNews.put("push_shown", new TableInfo.Column("push_shown", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, "''", 1));
                _columnsNews.put("topic_id", new TableInfo.Column("topic_id", "TEXT", true, 0, "''", 1));
                _columnsNews.put("duplicate_show", new TableInfo.Column("duplicate_show", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("hot_word_flag", new TableInfo.Column("hot_word_flag", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("share_count", new TableInfo.Column("share_count", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("is_liked", new TableInfo.Column("is_liked", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("read_count", new TableInfo.Column("read_count", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, "''", 1));
                _columnsNews.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("area_keywords", new TableInfo.Column("area_keywords", "TEXT", true, 0, "''", 1));
                _columnsNews.put("image_size", new TableInfo.Column("image_size", "TEXT", true, 0, "''", 1));
                _columnsNews.put("hot_comment", new TableInfo.Column("hot_comment", "TEXT", true, 0, "''", 1));
                _columnsNews.put("is_web_view", new TableInfo.Column("is_web_view", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("article_tags", new TableInfo.Column("article_tags", "TEXT", true, 0, "''", 1));
                _columnsNews.put("cover_list", new TableInfo.Column("cover_list", "TEXT", true, 0, "''", 1));
                _columnsNews.put("custom_info", new TableInfo.Column("custom_info", "TEXT", true, 0, "''", 1));
                _columnsNews.put("hot_tags", new TableInfo.Column("hot_tags", "TEXT", true, 0, "''", 1));
                _columnsNews.put("category_tags", new TableInfo.Column("category_tags", "TEXT", true, 0, "''", 1));
                _columnsNews.put("push_group", new TableInfo.Column("push_group", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("commentator_list", new TableInfo.Column("commentator_list", "TEXT", true, 0, "''", 1));
                _columnsNews.put("last_read_time", new TableInfo.Column("last_read_time", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("res_id", new TableInfo.Column("res_id", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("show_fragment", new TableInfo.Column("show_fragment", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("area_list", new TableInfo.Column("area_list", "TEXT", true, 0, "''", 1));
                _columnsNews.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, "''", 1));
                _columnsNews.put("obj_type", new TableInfo.Column("obj_type", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("user_content", new TableInfo.Column("user_content", "TEXT", true, 0, "''", 1));
                _columnsNews.put("election_content", new TableInfo.Column("election_content", "TEXT", true, 0, "''", 1));
                _columnsNews.put("ai_rewrite_flag", new TableInfo.Column("ai_rewrite_flag", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("news_source_title", new TableInfo.Column("news_source_title", "TEXT", true, 0, "''", 1));
                _columnsNews.put("day_time", new TableInfo.Column("day_time", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("description", new TableInfo.Column("description", "TEXT", true, 0, "''", 1));
                _columnsNews.put("similarity_flag", new TableInfo.Column("similarity_flag", "INTEGER", true, 0, "0", 1));
                // Position 1 marks id as the whole primary key. Its expected default is null
                // because the news create statement gives id no DEFAULT.
                _columnsNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNews.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 0, "''", 1));
                // news expects no foreign keys and no indices. An index added to news by a
                // migration would appear in the table found and make the comparison fail.
                final HashSet _foreignKeysNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
                final TableInfo _existingNews = TableInfo.read(_db, "news");
                // Validation stops at the first mismatching table, so later tables are not
                // compared. One failed run reports only one table even when several differ.
                if (!_infoNews.equals(_existingNews)) {
                    // The message names the table and its model class, then prints the expected
                    // and the found descriptions. RoomOpenHelper turns a false result into an
                    // error carrying this text.
                    return new RoomOpenHelper.ValidationResult(false, "news(com.telrenia.android.localnews.model.News).\n"
                            + " Expected:\n" + _infoNews + "\n"
                            + " Found:\n" + _existingNews);
                }
                // local_news expects only news_id and the key id, both without defaults, matching
                // the two-column create statement.
                final HashMap<String, TableInfo.Column> _columnsLocalNews = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsLocalNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysLocalNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesLocalNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalNews = new TableInfo("local_news", _columnsLocalNews, _foreignKeysLocalNews, _indicesLocalNews);
                final TableInfo _existingLocalNews = TableInfo.read(_db, "local_news");
                if (!_infoLocalNews.equals(_existingLocalNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_news(com.telrenia.android.localnews.model.LocalNews).\n"
                            + " Expected:\n" + _infoLocalNews + "\n"
                            + " Found:\n" + _existingLocalNews);
                }
                final HashMap<String, TableInfo.Column> _columnsPreferenceNews = new HashMap<String, TableInfo.Column>(4);
                _columnsPreferenceNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsPreferenceNews.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsPreferenceNews.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, "''", 1));
                // The expected "0" mirrors DEFAULT 0 on preference_news.id. The other link tables
                // without that DEFAULT expect null.
                _columnsPreferenceNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", 1));
                final HashSet _foreignKeysPreferenceNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesPreferenceNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPreferenceNews = new TableInfo("preference_news", _columnsPreferenceNews, _foreignKeysPreferenceNews, _indicesPreferenceNews);
                final TableInfo _existingPreferenceNews = TableInfo.read(_db, "preference_news");
                if (!_infoPreferenceNews.equals(_existingPreferenceNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "preference_news(com.telrenia.android.localnews.model.PreferenceNews).\n"
                            + " Expected:\n" + _infoPreferenceNews + "\n"
                            + " Found:\n" + _existingPreferenceNews);
                }
                final HashMap<String, TableInfo.Column> _columnsFollowNews = new HashMap<String, TableInfo.Column>(3);
                _columnsFollowNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsFollowNews.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                _columnsFollowNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", 1));
                final HashSet _foreignKeysFollowNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesFollowNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFollowNews = new TableInfo("follow_news", _columnsFollowNews, _foreignKeysFollowNews, _indicesFollowNews);
                final TableInfo _existingFollowNews = TableInfo.read(_db, "follow_news");
                if (!_infoFollowNews.equals(_existingFollowNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "follow_news(com.telrenia.android.localnews.model.FollowNews).\n"
                            + " Expected:\n" + _infoFollowNews + "\n"
                            + " Found:\n" + _existingFollowNews);
                }
                // news_media expects 22 columns, keyed by media_id at position 1. Its create
                // statement has no autoincrement id.
                final HashMap<String, TableInfo.Column> _columnsNewsMedia = new HashMap<String, TableInfo.Column>(22);
                _columnsNewsMedia.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 1, null, 1));
                _columnsNewsMedia.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("category_top_id", new TableInfo.Column("category_top_id", "INTEGER", true, 0, null, 1));
                _columnsNewsMedia.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsNewsMedia.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("home_url", new TableInfo.Column("home_url", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("about", new TableInfo.Column("about", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("contact", new TableInfo.Column("contact", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("order_num", new TableInfo.Column("order_num", "INTEGER", true, 0, null, 1));
                _columnsNewsMedia.put("recommend", new TableInfo.Column("recommend", "INTEGER", true, 0, null, 1));
                _columnsNewsMedia.put("recommend_order_num", new TableInfo.Column("recommend_order_num", "INTEGER", true, 0, null, 1));
                _columnsNewsMedia.put("show_flag", new TableInfo.Column("show_flag", "INTEGER", true, 0, "1", 1));
                _columnsNewsMedia.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0, "0", 1));
                _columnsNewsMedia.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, "'en'", 1));
                // The default is compared as the text CURRENT_TIMESTAMP, not as an evaluated time,
                // so the create SQL must keep exactly this expression.
                _columnsNewsMedia.put("insert_time", new TableInfo.Column("insert_time", "TEXT", true, 0, "CURRENT_TIMESTAMP", 1));
                _columnsNewsMedia.put("area1", new TableInfo.Column("area1", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("area2", new TableInfo.Column("area2", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("area3", new TableInfo.Column("area3", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("category_recommend", new TableInfo.Column("category_recommend", "INTEGER", true, 0, "0", 1));
                _columnsNewsMedia.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "1", 1));
                _columnsNewsMedia.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, "0", 1));
                _columnsNewsMedia.put("language", new TableInfo.Column("language", "TEXT", true, 0, "''", 1));
                final HashSet _foreignKeysNewsMedia = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesNewsMedia = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNewsMedia = new TableInfo("news_media", _columnsNewsMedia, _foreignKeysNewsMedia, _indicesNewsMedia);
                final TableInfo _existingNewsMedia = TableInfo.read(_db, "news_media");
                if (!_infoNewsMedia.equals(_existingNewsMedia)) {
                    return new RoomOpenHelper.ValidationResult(false, "news_media(com.telrenia.android.localnews.model.NewsMedia).\n"
                            + " Expected:\n" + _infoNewsMedia + "\n"
                            + " Found:\n" + _existingNewsMedia);
                }
                // media_news expects news_id as the primary key, the same key its create statement
                // declares.
                final HashMap<String, TableInfo.Column> _columnsMediaNews = new HashMap<String, TableInfo.Column>(2);
                _columnsMediaNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                _columnsMediaNews.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysMediaNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesMediaNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMediaNews = new TableInfo("media_news", _columnsMediaNews, _foreignKeysMediaNews, _indicesMediaNews);
                final TableInfo _existingMediaNews = TableInfo.read(_db, "media_news");
                if (!_infoMediaNews.equals(_existingMediaNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "media_news(com.telrenia.android.localnews.model.MediaNews).\n"
                            + " Expected:\n" + _infoMediaNews + "\n"
                            + " Found:\n" + _existingMediaNews);
                }
                final HashMap<String, TableInfo.Column> _columnsSearchNews = new HashMap<String, TableInfo.Column>(3);
                _columnsSearchNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                _columnsSearchNews.put("search_key", new TableInfo.Column("search_key", "TEXT", true, 0, "''", 1));
                _columnsSearchNews.put("link_url", new TableInfo.Column("link_url", "TEXT", true, 0, "''", 1));
                final HashSet _foreignKeysSearchNews = new HashSet(0);
                // Capacity 1 because search_news is the one table that expects an index.
                final HashSet<TableInfo.Index> _indicesSearchNews = new HashSet<TableInfo.Index>(1);
                // Expected as unique over search_key then link_url, both ascending. The name must
                // match the one created in createAllTables, since a differently named index counts
                // as a different index.
                _indicesSearchNews.add(new TableInfo.Index("index_search_news_search_key_link_url", true, Arrays.asList("search_key", "link_url"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoSearchNews = new TableInfo("search_news", _columnsSearchNews, _foreignKeysSearchNews, _indicesSearchNews);
                final TableInfo _existingSearchNews = TableInfo.read(_db, "search_news");
                if (!_infoSearchNews.equals(_existingSearchNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_news(com.telrenia.android.localnews.model.SearchNews).\n"
                            + " Expected:\n" + _infoSearchNews + "\n"
                            + " Found:\n" + _existingSearchNews);
                }
                // newest_news expects news_id as its key at position 1, with is_hot and is_show
                // defaulting to "0".
                final HashMap<String, TableInfo.Column> _columnsNewestNews = new HashMap<String, TableInfo.Column>(3);
                _columnsNewestNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                _columnsNewestNews.put("is_hot", new TableInfo.Column("is_hot", "INTEGER", true, 0, "0", 1));
                _columnsNewestNews.put("is_show", new TableInfo.Column("is_show", "INTEGER", true, 0, "0", 1));
                final HashSet _foreignKeysNewestNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesNewestNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNewestNews = new TableInfo("newest_news", _columnsNewestNews, _foreignKeysNewestNews, _indicesNewestNews);
                final TableInfo _existingNewestNews = TableInfo.read(_db, "newest_news");
                if (!_infoNewestNews.equals(_existingNewestNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "newest_news(com.telrenia.android.localnews.model.NewestNews).\n"
                            + " Expected:\n" + _infoNewestNews + "\n"
                            + " Found:\n" + _existingNewestNews);
                }
                final HashMap<String, TableInfo.Column> _columnsForyouNews = new HashMap<String, TableInfo.Column>(3);
                // news_id expects "0" here, matching DEFAULT 0 on foryou_news.news_id; the other
                // link tables expect no default on news_id.
                _columnsForyouNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, "0", 1));
                _columnsForyouNews.put("group", new TableInfo.Column("group", "INTEGER", true, 0, "0", 1));
                _columnsForyouNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysForyouNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesForyouNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoForyouNews = new TableInfo("foryou_news", _columnsForyouNews, _foreignKeysForyouNews, _indicesForyouNews);
                final TableInfo _existingForyouNews = TableInfo.read(_db, "foryou_news");
                if (!_infoForyouNews.equals(_existingForyouNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "foryou_news(com.telrenia.android.localnews.model.ForyouNews).\n"
                            + " Expected:\n" + _infoForyouNews + "\n"
                            + " Found:\n" + _existingForyouNews);
                }
                // headlines_news, topic_news, relate_news, follow_news and push_config all expect
                // "0" as the id default.
                final HashMap<String, TableInfo.Column> _columnsHeadlinesNews = new HashMap<String, TableInfo.Column>(2);
                _columnsHeadlinesNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsHeadlinesNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", 1));
                final HashSet _foreignKeysHeadlinesNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesHeadlinesNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHeadlinesNews = new TableInfo("headlines_news", _columnsHeadlinesNews, _foreignKeysHeadlinesNews, _indicesHeadlinesNews);
                final TableInfo _existingHeadlinesNews = TableInfo.read(_db, "headlines_news");
                if (!_infoHeadlinesNews.equals(_existingHeadlinesNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "headlines_news(com.telrenia.android.localnews.model.HeadlinesNews).\n"
                            + " Expected:\n" + _infoHeadlinesNews + "\n"
                            + " Found:\n" + _existingHeadlinesNews);
                }
                final HashMap<String, TableInfo.Column> _columnsTopicNews = new HashMap<String, TableInfo.Column>(2);
                _columnsTopicNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsTopicNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", 1));
                final HashSet _foreignKeysTopicNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesTopicNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTopicNews = new TableInfo("topic_news", _columnsTopicNews, _foreignKeysTopicNews, _indicesTopicNews);
                final TableInfo _existingTopicNews = TableInfo.read(_db, "topic_news");
                if (!_infoTopicNews.equals(_existingTopicNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "topic_news(com.telrenia.android.localnews.model.TopicNews).\n"
                            + " Expected:\n" + _infoTopicNews + "\n"
                            + " Found:\n" + _existingTopicNews);
                }
                // offline_news and top_news expect no default on id, matching their create
                // statements without DEFAULT 0.
                final HashMap<String, TableInfo.Column> _columnsOfflineNews = new HashMap<String, TableInfo.Column>(2);
                _columnsOfflineNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsOfflineNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysOfflineNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesOfflineNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfflineNews = new TableInfo("offline_news", _columnsOfflineNews, _foreignKeysOfflineNews, _indicesOfflineNews);
                final TableInfo _existingOfflineNews = TableInfo.read(_db, "offline_news");
                if (!_infoOfflineNews.equals(_existingOfflineNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_news(com.telrenia.android.localnews.model.OfflineNews).\n"
                            + " Expected:\n" + _infoOfflineNews + "\n"
                            + " Found:\n" + _existingOfflineNews);
                }
                final HashMap<String, TableInfo.Column> _columnsTopNews = new HashMap<String, TableInfo.Column>(2);
                _columnsTopNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsTopNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysTopNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesTopNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTopNews = new TableInfo("top_news", _columnsTopNews, _foreignKeysTopNews, _indicesTopNews);
                final TableInfo _existingTopNews = TableInfo.read(_db, "top_news");
                if (!_infoTopNews.equals(_existingTopNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "top_news(com.telrenia.android.localnews.model.TopNews).\n"
                            + " Expected:\n" + _infoTopNews + "\n"
                            + " Found:\n" + _existingTopNews);
                }
                // comment_record expects five columns, two of them forming the key.
                final HashMap<String, TableInfo.Column> _columnsCommentRecord = new HashMap<String, TableInfo.Column>(5);
                _columnsCommentRecord.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // recommend_id is position 1 and reply_id position 2 of the composite key.
                // Swapping their order in the create statement changes these positions and fails
                // validation.
                _columnsCommentRecord.put("recommend_id", new TableInfo.Column("recommend_id", "INTEGER", true, 1, null, 1));
                _columnsCommentRecord.put("reply_id", new TableInfo.Column("reply_id", "INTEGER", true, 2, null, 1));
                _columnsCommentRecord.put("show", new TableInfo.Column("show", "INTEGER", true, 0, "1", 1));
                _columnsCommentRecord.put("like", new TableInfo.Column("like", "INTEGER", true, 0, "0", 1));
                final HashSet _foreignKeysCommentRecord = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesCommentRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCommentRecord = new TableInfo("comment_record", _columnsCommentRecord, _foreignKeysCommentRecord, _indicesCommentRecord);
                final TableInfo _existingCommentRecord = TableInfo.read(_db, "comment_record");
                if (!_infoCommentRecord.equals(_existingCommentRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment_record(com.telrenia.android.localnews.model.CommentRecord).\n"
                            + " Expected:\n" + _infoCommentRecord + "\n"
                            + " Found:\n" + _existingCommentRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsDetailNewsReqRecord = new HashMap<String, TableInfo.Column>(4);
                _columnsDetailNewsReqRecord.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsDetailNewsReqRecord.put("detail_news_id", new TableInfo.Column("detail_news_id", "INTEGER", true, 0, null, 1));
                _columnsDetailNewsReqRecord.put("type", new TableInfo.Column("type", "TEXT", true, 0, "''", 1));
                _columnsDetailNewsReqRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysDetailNewsReqRecord = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesDetailNewsReqRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDetailNewsReqRecord = new TableInfo("detail_news_req_record", _columnsDetailNewsReqRecord, _foreignKeysDetailNewsReqRecord, _indicesDetailNewsReqRecord);
                final TableInfo _existingDetailNewsReqRecord = TableInfo.read(_db, "detail_news_req_record");
                if (!_infoDetailNewsReqRecord.equals(_existingDetailNewsReqRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "detail_news_req_record(com.telrenia.android.localnews.model.DetailNewsReqRecord).\n"
                            + " Expected:\n" + _infoDetailNewsReqRecord + "\n"
                            + " Found:\n" + _existingDetailNewsReqRecord);
                }
                // city_news expects city_name as NOT NULL with a null default, matching the create
                // statement with no DEFAULT.
                final HashMap<String, TableInfo.Column> _columnsCityNews = new HashMap<String, TableInfo.Column>(3);
                _columnsCityNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsCityNews.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, 1));
                _columnsCityNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysCityNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesCityNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCityNews = new TableInfo("city_news", _columnsCityNews, _foreignKeysCityNews, _indicesCityNews);
                final TableInfo _existingCityNews = TableInfo.read(_db, "city_news");
                if (!_infoCityNews.equals(_existingCityNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "city_news(com.telrenia.android.localnews.model.CityNews).\n"
                            + " Expected:\n" + _infoCityNews + "\n"
                            + " Found:\n" + _existingCityNews);
                }
                final HashMap<String, TableInfo.Column> _columnsPushNewsRecord = new HashMap<String, TableInfo.Column>(5);
                _columnsPushNewsRecord.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // TEXT defaults keep their quotes, so 'local' is compared including the single
                // quotes.
                _columnsPushNewsRecord.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'local'", 1));
                _columnsPushNewsRecord.put("push_show_time", new TableInfo.Column("push_show_time", "INTEGER", true, 0, "0", 1));
                _columnsPushNewsRecord.put("badge_shown", new TableInfo.Column("badge_shown", "INTEGER", true, 0, "0", 1));
                _columnsPushNewsRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysPushNewsRecord = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesPushNewsRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPushNewsRecord = new TableInfo("push_news_record", _columnsPushNewsRecord, _foreignKeysPushNewsRecord, _indicesPushNewsRecord);
                final TableInfo _existingPushNewsRecord = TableInfo.read(_db, "push_news_record");
                if (!_infoPushNewsRecord.equals(_existingPushNewsRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "push_news_record(com.telrenia.android.localnews.model.PushNewsRecord).\n"
                            + " Expected:\n" + _infoPushNewsRecord + "\n"
                            + " Found:\n" + _existingPushNewsRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsElectionNews = new HashMap<String, TableInfo.Column>(3);
                _columnsElectionNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // type is expected as INTEGER here. Validation compares type affinity, so
                // declaring it TEXT in the create SQL would fail.
                _columnsElectionNews.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsElectionNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysElectionNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesElectionNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoElectionNews = new TableInfo("election_news", _columnsElectionNews, _foreignKeysElectionNews, _indicesElectionNews);
                final TableInfo _existingElectionNews = TableInfo.read(_db, "election_news");
                if (!_infoElectionNews.equals(_existingElectionNews)) {
                    // The model class in this message lives in an election subpackage, unlike the
                    // other table messages.
                    return new RoomOpenHelper.ValidationResult(false, "election_news(com.telrenia.android.localnews.model.election.ElectionNews).\n"
                            + " Expected:\n" + _infoElectionNews + "\n"
                            + " Found:\n" + _existingElectionNews);
                }
                // notice expects 15 columns with id as the key. is_read and notice_type default to
                // "0", and news_img is nullable.
                final HashMap<String, TableInfo.Column> _columnsNotice = new HashMap<String, TableInfo.Column>(15);
                _columnsNotice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNotice.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("reply_id", new TableInfo.Column("reply_id", "INTEGER", true, 0, null, 1));
                // news_img is the one notice column expected as nullable, mirroring its create
                // statement without NOT NULL.
                _columnsNotice.put("news_img", new TableInfo.Column("news_img", "TEXT", false, 0, "''", 1));
                _columnsNotice.put("news_title", new TableInfo.Column("news_title", "TEXT", true, 0, "''", 1));
                _columnsNotice.put("from_user_name", new TableInfo.Column("from_user_name", "TEXT", true, 0, "''", 1));
                _columnsNotice.put("from_user_head_url", new TableInfo.Column("from_user_head_url", "TEXT", true, 0, "''", 1));
                _columnsNotice.put("from_user_account_type", new TableInfo.Column("from_user_account_type", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("obj_type", new TableInfo.Column("obj_type", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("notice_flag", new TableInfo.Column("notice_flag", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, "0", 1));
                _columnsNotice.put("notice_type", new TableInfo.Column("notice_type", "INTEGER", true, 0, "0", 1));
                final HashSet _foreignKeysNotice = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesNotice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotice = new TableInfo("notice", _columnsNotice, _foreignKeysNotice, _indicesNotice);
                final TableInfo _existingNotice = TableInfo.read(_db, "notice");
                if (!_infoNotice.equals(_existingNotice)) {
                    return new RoomOpenHelper.ValidationResult(false, "notice(com.telrenia.android.localnews.model.Notice).\n"
                            + " Expected:\n" + _infoNotice + "\n"
                            + " Found:\n" + _existingNotice);
                }
                // fcm_push expects 21 columns, with id as the autoincrement key.
                final HashMap<String, TableInfo.Column> _columnsFcmPush = new HashMap<String, TableInfo.Column>(21);
                _columnsFcmPush.put("notice_type", new TableInfo.Column("notice_type", "TEXT", true, 0, "''", 1));
                _columnsFcmPush.put("jump_pape", new TableInfo.Column("jump_pape", "TEXT", true, 0, "''", 1));
                // news_id is expected as TEXT with an empty default here, not INTEGER as in the
                // news table.
                _columnsFcmPush.put("news_id", new TableInfo.Column("news_id", "TEXT", true, 0, "''", 1));
                _columnsFcmPush.put("title", new TableInfo.Column("title", "TEXT", true, 0, "''", 1));
                _columnsFcmPush.put("content", new TableInfo.Column("content", "TEXT", true, 0, "''", 1));
                _columnsFcmPush.put("img_url", new TableInfo.Column("img_url", "TEXT", true, 0, "''", 1));
                _columnsFcmPush.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0, "0", 1));
                _columnsFcmPush.put("news_type", new TableInfo.Column("news_type", "INTEGER", true, 0, "0", 1));
                _columnsFcmPush.put("obj_type", new TableInfo.Column("obj_type", "TEXT", true, 0, "''", 1));
                // The default '0' is a quoted string, matching the TEXT push_group column; res_id
                // below uses the same form.
                _columnsFcmPush.put("push_group", new TableInfo.Column("push_group", "TEXT", true, 0, "'0'", 1));
                _columnsFcmPush.put("push_id", new TableInfo.Column("push_id", "TEXT", true, 0, "''", 1));
                _columnsFcmPush.put("push_conf", new TableInfo.Column("push_conf", "TEXT", true, 0, "''", 1));
                _columnsFcmPush.put("commentator_list", new TableInfo.Column("commentator_list", "TEXT", true, 0, "''", 1));
                _columnsFcmPush.put("hot_comment", new TableInfo.Column("hot_comment", "TEXT", true, 0, "''", 1));
                _columnsFcmPush.put("res_id", new TableInfo.Column("res_id", "TEXT", true, 0, "'0'", 1));
                _columnsFcmPush.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, "0", 1));
                _columnsFcmPush.put("day_time", new TableInfo.Column("day_time", "INTEGER", true, 0, "0", 1));
                _columnsFcmPush.put("news_list", new TableInfo.Column("news_list", "TEXT", true, 0, "''", 1));
                _columnsFcmPush.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFcmPush.put("screen_status", new TableInfo.Column("screen_status", "INTEGER", true, 0, "0", 1));
                _columnsFcmPush.put("show_expire", new TableInfo.Column("show_expire", "INTEGER", true, 0, "0", 1));
                final HashSet _foreignKeysFcmPush = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesFcmPush = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFcmPush = new TableInfo("fcm_push", _columnsFcmPush, _foreignKeysFcmPush, _indicesFcmPush);
                final TableInfo _existingFcmPush = TableInfo.read(_db, "fcm_push");
                if (!_infoFcmPush.equals(_existingFcmPush)) {
                    return new RoomOpenHelper.ValidationResult(false, "fcm_push(com.telrenia.android.localnews.model.FcmPush).\n"
                            + " Expected:\n" + _infoFcmPush + "\n"
                            + " Found:\n" + _existingFcmPush);
                }
                final HashMap<String, TableInfo.Column> _columnsLocalPush = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalPush.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsLocalPush.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysLocalPush = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesLocalPush = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalPush = new TableInfo("local_push", _columnsLocalPush, _foreignKeysLocalPush, _indicesLocalPush);
                final TableInfo _existingLocalPush = TableInfo.read(_db, "local_push");
                if (!_infoLocalPush.equals(_existingLocalPush)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_push(com.telrenia.android.localnews.model.LocalPush).\n"
                            + " Expected:\n" + _infoLocalPush + "\n"
                            + " Found:\n" + _existingLocalPush);
                }
                final HashMap<String, TableInfo.Column> _columnsReadingReports = new HashMap<String, TableInfo.Column>(2);
                _columnsReadingReports.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsReadingReports.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysReadingReports = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesReadingReports = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReadingReports = new TableInfo("reading_reports", _columnsReadingReports, _foreignKeysReadingReports, _indicesReadingReports);
                final TableInfo _existingReadingReports = TableInfo.read(_db, "reading_reports");
                if (!_infoReadingReports.equals(_existingReadingReports)) {
                    return new RoomOpenHelper.ValidationResult(false, "reading_reports(com.telrenia.android.localnews.model.ReadingReports).\n"
                            + " Expected:\n" + _infoReadingReports + "\n"
                            + " Found:\n" + _existingReadingReports);
                }
                // push_config expects 18 columns, and every column except id has a null default.
                final HashMap<String, TableInfo.Column> _columnsPushConfig = new HashMap<String, TableInfo.Column>(18);
                _columnsPushConfig.put("push_type", new TableInfo.Column("push_type", "TEXT", true, 0, null, 1));
                _columnsPushConfig.put("pull_freq", new TableInfo.Column("pull_freq", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("pre_load_ad", new TableInfo.Column("pre_load_ad", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("is_hang", new TableInfo.Column("is_hang", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("screen_status", new TableInfo.Column("screen_status", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("light_screen", new TableInfo.Column("light_screen", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("need_sound", new TableInfo.Column("need_sound", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("need_vibrate", new TableInfo.Column("need_vibrate", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("mask_return_key", new TableInfo.Column("mask_return_key", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("close_pop_window", new TableInfo.Column("close_pop_window", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("use_ac", new TableInfo.Column("use_ac", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("first_day_effect", new TableInfo.Column("first_day_effect", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("show_detail", new TableInfo.Column("show_detail", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("show_expire", new TableInfo.Column("show_expire", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                _columnsPushConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", 1));
                final HashSet _foreignKeysPushConfig = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesPushConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPushConfig = new TableInfo("push_config", _columnsPushConfig, _foreignKeysPushConfig, _indicesPushConfig);
                final TableInfo _existingPushConfig = TableInfo.read(_db, "push_config");
                if (!_infoPushConfig.equals(_existingPushConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "push_config(com.telrenia.android.localnews.model.PushConfig).\n"
                            + " Expected:\n" + _infoPushConfig + "\n"
                            + " Found:\n" + _existingPushConfig);
                }
                // election_schedule expects 12 columns, all with null defaults, keyed by id.
                final HashMap<String, TableInfo.Column> _columnsElectionSchedule = new HashMap<String, TableInfo.Column>(12);
                _columnsElectionSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsElectionSchedule.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsElectionSchedule.put("specialId", new TableInfo.Column("specialId", "INTEGER", true, 0, null, 1));
                _columnsElectionSchedule.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsElectionSchedule.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
                _columnsElectionSchedule.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                _columnsElectionSchedule.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
                _columnsElectionSchedule.put("has_news", new TableInfo.Column("has_news", "INTEGER", true, 0, null, 1));
                _columnsElectionSchedule.put("is_subscription", new TableInfo.Column("is_subscription", "INTEGER", true, 0, null, 1));
                _columnsElectionSchedule.put("subscription_type", new TableInfo.Column("subscription_type", "INTEGER", true, 0, null, 1));
                _columnsElectionSchedule.put("system_calendar_id", new TableInfo.Column("system_calendar_id", "INTEGER", true, 0, null, 1));
                _columnsElectionSchedule.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysElectionSchedule = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesElectionSchedule = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoElectionSchedule = new TableInfo("election_schedule", _columnsElectionSchedule, _foreignKeysElectionSchedule, _indicesElectionSchedule);
                final TableInfo _existingElectionSchedule = TableInfo.read(_db, "election_schedule");
                if (!_infoElectionSchedule.equals(_existingElectionSchedule)) {
                    return new RoomOpenHelper.ValidationResult(false, "election_schedule(com.telrenia.android.localnews.model.election.ElectionSchedule).\n"
                            + " Expected:\n" + _infoElectionSchedule + "\n"
                            + " Found:\n" + _existingElectionSchedule);
                }
                // relate_news is the last table compared. It expects news_id and an id whose
                // default is "0".
                final HashMap<String, TableInfo.Column> _columnsRelateNews = new HashMap<String, TableInfo.Column>(2);
                _columnsRelateNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsRelateNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", 1));
                final HashSet _foreignKeysRelateNews = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesRelateNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRelateNews = new TableInfo("relate_news", _columnsRelateNews, _foreignKeysRelateNews, _indicesRelateNews);
                final TableInfo _existingRelateNews = TableInfo.read(_db, "relate_news");
                if (!_infoRelateNews.equals(_existingRelateNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "relate_news(com.telrenia.android.localnews.model.RelateNews).\n"
                            + " Expected:\n" + _infoRelateNews + "\n"
                            + " Found:\n" + _existingRelateNews);
                }
                // Reached once all 25 tables match, so the null message is never shown.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // No work is done after migrations finish.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any Room FTS content-sync triggers before migrations run, so migrations
                // that alter tables do not trip over them.
                DBUtil.dropFtsSyncTriggers(_db);
            }
        }, "c1638640268b151a19b25dd10b1ca694", "fe2c34c41506f5a1d9046d56d99fd83f");
        // The SQLite configuration takes the context and database name from Room's configuration.
        // In SupportSQLiteOpenHelper a null name opens an in-memory database.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        // Registers the RoomOpenHelper as the open callback, so creation, upgrade, validation and
        // identity checks run through the delegate above.
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The helper factory comes from the configuration, so the SQLite implementation behind it
        // is chosen when the database is built.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected final androidx.room.InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here has an FTS shadow table and no views are
        // declared.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the 25 tables observers may watch. The tracker rejects observers that name a table
        // missing from this list, so a new table must be added here as well as in the schema
        // methods.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "news","local_news","preference_news","follow_news","news_media","media_news","search_news","newest_news","foryou_news","headlines_news","topic_news","offline_news","top_news","comment_record","detail_news_req_record","city_news","push_news_record","election_news","notice","fcm_push","local_push","reading_reports","push_config","election_schedule","relate_news");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because
        // deleting all rows blocks.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Going through super.beginTransaction keeps the invalidation tracker synchronised, so
            // observers learn about the deletions.
            super.beginTransaction();
            // No foreign keys exist in this schema, so the order of these DELETE statements does
            // not matter. Adding a table means adding its DELETE here too.
            _db.execSQL("DELETE FROM `news`");
            _db.execSQL("DELETE FROM `local_news`");
            _db.execSQL("DELETE FROM `preference_news`");
            _db.execSQL("DELETE FROM `follow_news`");
            _db.execSQL("DELETE FROM `news_media`");
            _db.execSQL("DELETE FROM `media_news`");
            _db.execSQL("DELETE FROM `search_news`");
            _db.execSQL("DELETE FROM `newest_news`");
            _db.execSQL("DELETE FROM `foryou_news`");
            _db.execSQL("DELETE FROM `headlines_news`");
            _db.execSQL("DELETE FROM `topic_news`");
            _db.execSQL("DELETE FROM `offline_news`");
            _db.execSQL("DELETE FROM `top_news`");
            _db.execSQL("DELETE FROM `comment_record`");
            _db.execSQL("DELETE FROM `detail_news_req_record`");
            _db.execSQL("DELETE FROM `city_news`");
            _db.execSQL("DELETE FROM `push_news_record`");
            _db.execSQL("DELETE FROM `election_news`");
            _db.execSQL("DELETE FROM `notice`");
            _db.execSQL("DELETE FROM `fcm_push`");
            _db.execSQL("DELETE FROM `local_push`");
            _db.execSQL("DELETE FROM `reading_reports`");
            _db.execSQL("DELETE FROM `push_config`");
            _db.execSQL("DELETE FROM `election_schedule`");
            _db.execSQL("DELETE FROM `relate_news`");
            // Marks success only after all 25 DELETE statements. If any one throws, endTransaction
            // rolls back and no table is emptied.
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failed DELETE, so the transaction is always closed before the
            // checkpoint and VACUUM; the original exception still propagates afterwards.
            super.endTransaction();
            // A full WAL checkpoint moves pending write-ahead log content into the main file. The
            // returned cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller wrapped clearAllTables in its
            // own transaction, inTransaction is still true here and the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO class to the converter classes it needs; every list is empty, so no DAO
        // here requires a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ElectionScheduleDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PushConfigDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReadingReportsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LocalPushDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FcmPushDao.class, Collections.<Class<?>>emptyList());
        // This NewsDao is the same-package interface, while app.news.db.NewsDao at its own entry
        // further down is a different class. Both keys coexist in the map.
        _typeConvertersMap.put(NewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NewsMediaDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LocalNewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FollowNewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PreferenceNewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CityNewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MediaNewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SearchNewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FollowCityDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ForyouNewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(HeadlinesNewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TopicNewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OfflineNewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DetailNewsReqRecordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TopNewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CommentRecordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PushNewsRecordDao.class, Collections.<Class<?>>emptyList());
        // The entry for the interface that electionNewsDao returns.
        _typeConvertersMap.put(app.news.db.NewsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NoticeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RelateNewsDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, so the spec map Room passes to
        // getAutoMigrations stays empty.
        return new HashSet<>();
    }

    @Override
    public final List<androidx.room.migration.Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The spec map is ignored, and a fresh fixed-size list of 33 migration objects is returned
        // on each call. Room chains them by the start and end versions each object declares. An
        // upgrade from a stored version needs a chain of these, or of builder migrations, that
        // reaches 39.
        return Arrays.asList(new androidx.room.migration.Migration[]{new Migration1To2(), new Migration3To4(), new Migration4To5(),
                new MigrationV5ToV6(), new MigrationV7ToV8(), new Migration8To9(), new Migration9To10(),
                new Migration11To12(), new Migration13To14(), new Migration14To15(), new MigrationV15ToV16(),
                new MigrationV16ToV17(), new Migration17To18(), new Migration18To19(), new Migration19To20(),
                new ForYouNewsMigration21To22(), new NewsResIdMigration(), new NewsMediaLanguageMigration(),
                new Migration24To25(), new Migration25To26(), new NewsMigration26To27(), new Migration27To28(),
                new ElectionContentMigration(), new PushNoticeMigration(), new Migration30To31(),
                new CreateFcmPushTable(), new AddFcmPushColumns(), new Migration33To34(), new Migration34To35(),
                new PushConfigMigration(), new ElectionScheduleMigration(), new Migration37To38(),
                new Migration38To39()});
    }

    /**
     * Double-checked lazy creation. Once a DAO exists, the unlocked read of the volatile field
     * returns it at once. Otherwise the lock on this database serialises creation, so two threads
     * calling together still get one NewsDaoImpl. The same shape repeats in each of the 24
     * accessors, and all of them share this object's monitor.
     */
    @Override
    public final NewsDao newsDao() {
        // Fast path with no locking; the volatile read sees either null or a fully constructed
        // DAO.
        if (newsDaoImpl != null) {
            return newsDaoImpl;
        } else {
            // Locks the database object itself, so creation waits on any other accessor or code
            // holding the same monitor.
            synchronized(this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the first read and acquiring the lock.
                if(newsDaoImpl == null) {
                    // The DAO receives this database and uses it for its queries; one instance
                    // serves all callers of this database.
                    newsDaoImpl = new NewsDaoImpl(this);
                }
                // Returned while still holding the lock, so the caller gets the instance this or
                // an earlier thread stored.
                return newsDaoImpl;
            }
        }
    }

    /**
     * Returns the one LocalNewsDaoImpl for this database, built under the instance lock on first
     * use.
     */
    @Override
    public final LocalNewsDao localNewsDao() {
        if (localNewsDaoImpl != null) {
            return localNewsDaoImpl;
        } else {
            synchronized(this) {
                if(localNewsDaoImpl == null) {
                    localNewsDaoImpl = new LocalNewsDaoImpl(this);
                }
                return localNewsDaoImpl;
            }
        }
    }

    /**
     * Returns the one PreferenceNewsDaoImpl for this database, built on the first call and reused
     * afterwards.
     */
    @Override
    public final PreferenceNewsDao preferenceNewsDao() {
        if (preferenceNewsDaoImpl != null) {
            return preferenceNewsDaoImpl;
        } else {
            synchronized(this) {
                if(preferenceNewsDaoImpl == null) {
                    preferenceNewsDaoImpl = new PreferenceNewsDaoImpl(this);
                }
                return preferenceNewsDaoImpl;
            }
        }
    }

    /**
     * Same pattern as newsDao. The field and the instance are FollowNewsDaoImpl, returned as
     * FollowNewsDao.
     */
    @Override
    public final FollowNewsDao followNewsDao() {
        if (followNewsDaoImpl != null) {
            return followNewsDaoImpl;
        } else {
            // Shares the database monitor with every other accessor, so concurrent first calls to
            // different accessors wait on each other briefly.
            synchronized(this) {
                if(followNewsDaoImpl == null) {
                    followNewsDaoImpl = new FollowNewsDaoImpl(this);
                }
                return followNewsDaoImpl;
            }
        }
    }

    /**
     * Returns the one NewsMediaDaoImpl for this database, created lazily with the double-checked
     * null test.
     */
    @Override
    public final NewsMediaDao newsMediaDao() {
        if (newsMediaDaoImpl != null) {
            return newsMediaDaoImpl;
        } else {
            synchronized(this) {
                if(newsMediaDaoImpl == null) {
                    newsMediaDaoImpl = new NewsMediaDaoImpl(this);
                }
                return newsMediaDaoImpl;
            }
        }
    }

    /**
     * Same pattern as newsDao. The field and the instance are MediaNewsDaoImpl, returned as
     * MediaNewsDao.
     */
    @Override
    public final MediaNewsDao mediaNewsDao() {
        if (mediaNewsDaoImpl != null) {
            return mediaNewsDaoImpl;
        } else {
            // Created with this database as its only argument, like every DAO here.
            synchronized(this) {
                if(mediaNewsDaoImpl == null) {
                    mediaNewsDaoImpl = new MediaNewsDaoImpl(this);
                }
                return mediaNewsDaoImpl;
            }
        }
    }

    /**
     * Returns the one SearchNewsDaoImpl for this database, constructed on the first call under the
     * instance lock.
     */
    @Override
    public final SearchNewsDao searchNewsDao() {
        if (searchNewsDaoImpl != null) {
            return searchNewsDaoImpl;
        } else {
            synchronized(this) {
                if(searchNewsDaoImpl == null) {
                    searchNewsDaoImpl = new SearchNewsDaoImpl(this);
                }
                return searchNewsDaoImpl;
            }
        }
    }

    /**
     * Returns the one ForyouNewsDaoImpl for this database; later calls skip the lock once the
     * field is set.
     */
    @Override
    public final ForyouNewsDao foryouNewsDao() {
        if (foryouNewsDaoImpl != null) {
            return foryouNewsDaoImpl;
        } else {
            synchronized(this) {
                if(foryouNewsDaoImpl == null) {
                    foryouNewsDaoImpl = new ForyouNewsDaoImpl(this);
                }
                return foryouNewsDaoImpl;
            }
        }
    }

    /**
     * Returns the one HeadlinesNewsDaoImpl for this database, created on first request.
     */
    @Override
    public final HeadlinesNewsDao headlinesNewsDao() {
        if (headlinesNewsDaoImpl != null) {
            return headlinesNewsDaoImpl;
        } else {
            synchronized(this) {
                if(headlinesNewsDaoImpl == null) {
                    headlinesNewsDaoImpl = new HeadlinesNewsDaoImpl(this);
                }
                return headlinesNewsDaoImpl;
            }
        }
    }

    /**
     * Returns the one TopicNewsDaoImpl for this database, created under the instance lock when the
     * field is still null.
     */
    @Override
    public final TopicNewsDao topicNewsDao() {
        if (topicNewsDaoImpl != null) {
            return topicNewsDaoImpl;
        } else {
            synchronized(this) {
                if(topicNewsDaoImpl == null) {
                    topicNewsDaoImpl = new TopicNewsDaoImpl(this);
                }
                return topicNewsDaoImpl;
            }
        }
    }

    /**
     * Returns the same-package OfflineNewsDaoImpl as OfflineNewsDao, built once per database
     * instance.
     */
    @Override
    public final OfflineNewsDao offlineNewsDao() {
        if (offlineNewsDaoImpl != null) {
            return offlineNewsDaoImpl;
        } else {
            synchronized(this) {
                if(offlineNewsDaoImpl == null) {
                    offlineNewsDaoImpl = new OfflineNewsDaoImpl(this);
                }
                return offlineNewsDaoImpl;
            }
        }
    }

    /**
     * Returns the one TopNewsDaoImpl for this database, created lazily and cached in its volatile
     * field.
     */
    @Override
    public final TopNewsDao topNewsDao() {
        if (topNewsDaoImpl != null) {
            return topNewsDaoImpl;
        } else {
            synchronized(this) {
                if(topNewsDaoImpl == null) {
                    topNewsDaoImpl = new TopNewsDaoImpl(this);
                }
                return topNewsDaoImpl;
            }
        }
    }

    /**
     * Returns the one CommentRecordDaoImpl for this database, built on first use.
     */
    @Override
    public final CommentRecordDao commentRecordDao() {
        if (commentRecordDaoImpl != null) {
            return commentRecordDaoImpl;
        } else {
            synchronized(this) {
                if(commentRecordDaoImpl == null) {
                    commentRecordDaoImpl = new CommentRecordDaoImpl(this);
                }
                return commentRecordDaoImpl;
            }
        }
    }

    /**
     * Returns the one DetailNewsReqRecordDaoImpl for this database; the second null check under
     * the lock prevents a duplicate when two threads race.
     */
    @Override
    public final DetailNewsReqRecordDao detailNewsReqRecordDao() {
        if (detailNewsReqRecordDaoImpl != null) {
            return detailNewsReqRecordDaoImpl;
        } else {
            synchronized(this) {
                if(detailNewsReqRecordDaoImpl == null) {
                    detailNewsReqRecordDaoImpl = new DetailNewsReqRecordDaoImpl(this);
                }
                return detailNewsReqRecordDaoImpl;
            }
        }
    }

    /**
     * Returns the one CityNewsDaoImpl for this database, created under the instance lock.
     */
    @Override
    public final CityNewsDao cityNewsDao() {
        if (cityNewsDaoImpl != null) {
            return cityNewsDaoImpl;
        } else {
            synchronized(this) {
                if(cityNewsDaoImpl == null) {
                    cityNewsDaoImpl = new CityNewsDaoImpl(this);
                }
                return cityNewsDaoImpl;
            }
        }
    }

    /**
     * Returns the one ReadingReportsDaoImpl for this database, created lazily.
     */
    @Override
    public final ReadingReportsDao readingReportsDao() {
        if (readingReportsDaoImpl != null) {
            return readingReportsDaoImpl;
        } else {
            synchronized(this) {
                if(readingReportsDaoImpl == null) {
                    readingReportsDaoImpl = new ReadingReportsDaoImpl(this);
                }
                return readingReportsDaoImpl;
            }
        }
    }

    /**
     * Returns the one PushNewsRecordDaoImpl for this database, built on the first call.
     */
    @Override
    public final PushNewsRecordDao pushNewsRecordDao() {
        if (pushNewsRecordDaoImpl != null) {
            return pushNewsRecordDaoImpl;
        } else {
            synchronized(this) {
                if(pushNewsRecordDaoImpl == null) {
                    pushNewsRecordDaoImpl = new PushNewsRecordDaoImpl(this);
                }
                return pushNewsRecordDaoImpl;
            }
        }
    }

    public final app.news.db.NewsDao electionNewsDao() {
        if (electionNewsDaoImpl != null) {
            return electionNewsDaoImpl;
        } else {
            synchronized(this) {
                if(electionNewsDaoImpl == null) {
                    electionNewsDaoImpl = new ElectionNewsDaoImpl(this);
                }
                return electionNewsDaoImpl;
            }
        }
    }

    /**
     * Returns the one NoticeDaoImpl for this database, created on first request under the instance
     * lock.
     */
    @Override
    public final NoticeDao noticeDao() {
        if (noticeDaoImpl != null) {
            return noticeDaoImpl;
        } else {
            synchronized(this) {
                if(noticeDaoImpl == null) {
                    noticeDaoImpl = new NoticeDaoImpl(this);
                }
                return noticeDaoImpl;
            }
        }
    }

    /**
     * Same pattern as newsDao. The field and the instance are RelateNewsDaoImpl, returned as
     * RelateNewsDao.
     */
    @Override
    public final RelateNewsDao relateNewsDao() {
        if (relateNewsDaoImpl != null) {
            return relateNewsDaoImpl;
        } else {
            // The lock guards only creation; once the field is set, calls return from the unlocked
            // check above.
            synchronized(this) {
                if(relateNewsDaoImpl == null) {
                    relateNewsDaoImpl = new RelateNewsDaoImpl(this);
                }
                return relateNewsDaoImpl;
            }
        }
    }

    /**
     * Returns the one LocalPushDaoImpl for this database, created lazily.
     */
    @Override
    public final LocalPushDao localPushDao() {
        if (localPushDaoImpl != null) {
            return localPushDaoImpl;
        } else {
            synchronized(this) {
                if(localPushDaoImpl == null) {
                    localPushDaoImpl = new LocalPushDaoImpl(this);
                }
                return localPushDaoImpl;
            }
        }
    }

    /**
     * Returns the one FcmPushDaoImpl for this database, built on first use and reused afterwards.
     */
    @Override
    public final FcmPushDao fcmPushDao() {
        if (fcmPushDaoImpl != null) {
            return fcmPushDaoImpl;
        } else {
            synchronized(this) {
                if(fcmPushDaoImpl == null) {
                    fcmPushDaoImpl = new FcmPushDaoImpl(this);
                }
                return fcmPushDaoImpl;
            }
        }
    }

    /**
     * Returns the one PushConfigDaoImpl for this database, created under the instance lock.
     */
    @Override
    public final PushConfigDao pushConfigDao() {
        if (pushConfigDaoImpl != null) {
            return pushConfigDaoImpl;
        } else {
            synchronized(this) {
                if(pushConfigDaoImpl == null) {
                    pushConfigDaoImpl = new PushConfigDaoImpl(this);
                }
                return pushConfigDaoImpl;
            }
        }
    }

    /**
     * Returns the one ElectionScheduleDaoImpl for this database. It is the last of the 24
     * accessors following the double-checked pattern.
     */
    @Override
    public final ElectionScheduleDao electionScheduleDao() {
        if (electionScheduleDaoImpl != null) {
            return electionScheduleDaoImpl;
        } else {
            synchronized(this) {
                if(electionScheduleDaoImpl == null) {
                    electionScheduleDaoImpl = new ElectionScheduleDaoImpl(this);
                }
                return electionScheduleDaoImpl;
            }
        }
    }
}
