/*
 * Counts, lists, inserts and clears the records of pushed news.
 */
package app.news.db

import androidx.room.RoomDatabase
import com.telrenia.android.localnews.db.execBound
import com.telrenia.android.localnews.db.queryBound
import com.telrenia.android.localnews.db.read
import com.telrenia.android.localnews.model.PushNewsRecord

/** Data access for push_news_record rows (news already pushed, by push type). */
class PushNewsRecordDaoImpl(@JvmField val __db: RoomDatabase) : PushNewsRecordDao {
    override suspend fun countRecords(type: String): Int = __db.read {
        // COUNT(*) always yields one row, so first() gives 0 when no record has this type.
        __db.queryBound("SELECT COUNT(*) FROM push_news_record WHERE type = ?", type) { it.getInt(0) }.first()
    }

    /**
     * This method is not suspend. It runs on the caller's thread inside runInTransaction, and use
     * closes the statement after the delete.
     */
    override fun deleteAll() {
        __db.runInTransaction { __db.compileStatement("DELETE FROM push_news_record").use { it.executeUpdateDelete() } }
    }

    /** Reads every record; the columns are named, as a migrated table holds them in another order. */
    override suspend fun getAllRecords(): List<PushNewsRecord> = __db.read {
        __db.queryBound("SELECT news_id, type, push_show_time, badge_shown, id FROM push_news_record") {
            // The indexes follow the SELECT list: 0 is news_id, 1 type, 2 push_show_time, 3
            // badge_shown and 4 id. id is set after construction.
            PushNewsRecord(it.getLong(0), it.getString(1), it.getLong(2), it.getInt(3)).apply { id = it.getLong(4) }
        }
    }

    /**
     * An id of 0 is bound as NULL, and OR REPLACE overwrites any record whose key clashes.
     */
    override suspend fun insertRecord(record: PushNewsRecord) = __db.execBound(
        "INSERT OR REPLACE INTO `push_news_record` (`news_id`,`type`,`push_show_time`,`badge_shown`,`id`) VALUES (?,?,?,?,nullif(?, 0))",
        record.newsId, record.type, record.pushShowTime, record.badgeShown, record.id
    )
}
