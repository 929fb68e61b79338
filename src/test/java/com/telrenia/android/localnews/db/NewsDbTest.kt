/*
 * The first test builds an older news.db by hand. It copies the current schema from a fresh Room
 * database, leaving out election_schedule and the tables that SQLite, Android and Room make
 * themselves, and replays it into a plain SQLite file. One row is inserted and the version is set
 * to 36. NewsDb.getInstance then has to migrate that file to 39 and keep the row before the DAOs
 * write and read. The other tests use in-memory databases that start at the current schema, for
 * the id lookups and push records.
 */
package com.telrenia.android.localnews.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.telrenia.android.localnews.model.CityNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushNewsRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** NewsDb migrates an older database to the current version; its DAOs write rows and read them back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NewsDbTest {

    @Test
    fun olderDatabaseIsMigratedAndTheDaosWriteAndReadNews() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The app opened its database when it started: close and forget it, so the older file below opens.
        NewsDb::class.java.getDeclaredField("instance").apply { isAccessible = true }.let {
            (it.get(null) as NewsDb?)?.close()
            // Clearing the cached instance makes getInstance below build a new database on the
            // file written here.
            it.set(null, null)
        }
        // Removes the file the app created, so the file written below starts empty.
        context.deleteDatabase("news.db")
        // Version 36 has every current table but election_schedule, which 36 -> 37 adds.
        val current = Room.databaseBuilder(context, NewsDb::class.java, "schema.db").build()
        // ORDER BY type DESC puts "table" rows before "index" rows, so each index's table exists
        // when the statements are replayed. The excluded tables are created by SQLite, Android or
        // Room themselves, and replaying their CREATE statements would clash with them.
        val schema = current.openHelper.writableDatabase.query(
            "SELECT sql FROM sqlite_master WHERE sql IS NOT NULL AND tbl_name NOT IN " +
                "('election_schedule', 'android_metadata', 'sqlite_sequence', 'room_master_table') ORDER BY type DESC"
        ).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        // Only the schema text was needed; closing releases the helper, though schema.db stays on
        // disk.
        current.close()
        // The databases directory may not exist after the delete, and openOrCreateDatabase needs
        // it.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("news.db").apply { parentFile?.mkdirs() }, null).use { old ->
            schema.forEach(old::execSQL)
            old.execSQL("INSERT INTO news (news_id, title, publish_time, media_id) VALUES (1, 'Kept', 100, 0)")
            // This sets the file's user_version, which Room compares with its own version to
            // choose the migrations to run.
            old.version = 36
        }

        // Opening news.db here makes Room migrate it from 36.
        val db = NewsDb.getInstance(context)
        val dao = db.newsDao()
        assertEquals("Kept", dao.findNewsByNewsId(1)?.title)
        assertEquals(39, db.openHelper.readableDatabase.version)

        dao.insertOrUpdate(News(newsId = 2, title = "Fresh", publishTime = 200))
        dao.markNewsRead(2)
        // News 2, with publish time 200 and inserted later, comes before news 1, which has 100.
        assertEquals(listOf(2L, 1L), dao.queryNewsList().map { it.newsId })
        assertEquals(1, dao.findNewsByNewsId(2)?.isRead)
        assertEquals(2, dao.countNews())
    }

    @Test
    fun idLookupsGiveNullWithoutARowAndTheIdWithOne() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NewsDb::class.java).build()
        // Without a row there is no id: the lookups give null, which a caller can turn into -1.
        assertEquals(-1L, db.cityNewsDao().insertCity(1, "Paris") ?: -1L)
        assertEquals(-1L, db.detailNewsReqRecordDao().insertRecord(1, 2, "local") ?: -1L)
        // After the row exists, insertCity with the same (1, "Paris") gives that row's id instead
        // of null. single() below also throws unless exactly one Paris row matches.
        db.cityNewsDao().insertAll(listOf(CityNews(1, "Paris")))
        assertEquals(db.cityNewsDao().queryCities("Paris", 1).single().id, db.cityNewsDao().insertCity(1, "Paris"))
        db.close()
    }

    @Test
    fun pushNewsRecordsAreReadBack() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NewsDb::class.java).build()
        // The read-back list must equal a single record built from the same four values.
        db.pushNewsRecordDao().insertRecord(PushNewsRecord(5, "local", 100, 1))
        assertEquals(listOf(PushNewsRecord(5, "local", 100, 1)), db.pushNewsRecordDao().getAllRecords())
        db.close()
    }
}
