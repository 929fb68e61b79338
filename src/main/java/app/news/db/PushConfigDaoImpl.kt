/*
 * Saves and reads per-type push settings. insertAll writes a batch through one compiled statement
 * and writes each new row id back, getPushConfig rebuilds one stored row by column name, and
 * deleteAll empties the table.
 */
package app.news.db

import androidx.room.RoomDatabase
import com.telrenia.android.localnews.db.bindArgs
import com.telrenia.android.localnews.db.execBound
import com.telrenia.android.localnews.db.queryBound
import com.telrenia.android.localnews.db.read
import com.telrenia.android.localnews.db.write
import com.telrenia.android.localnews.model.PushConfig

/** Data access for push_config rows, one per push type. */
class PushConfigDaoImpl(@JvmField val __db: RoomDatabase) : PushConfigDao {
    override suspend fun insertAll(configs: List<PushConfig>) {
        __db.write {
            __db.compileStatement(
                "INSERT OR REPLACE INTO `push_config` (`push_type`,`pull_freq`,`start_time`,`end_time`,`pre_load_ad`,`is_hang`," +
                    "`screen_status`,`light_screen`,`need_sound`,`need_vibrate`,`mask_return_key`,`close_pop_window`,`use_ac`," +
                    "`first_day_effect`,`show_detail`,`show_expire`,`update_time`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
            ).use { stmt ->
                configs.forEach {
                    // The 18 values must follow the column list: 17 plain placeholders, then id
                    // through nullif. An id of 0 is therefore inserted as NULL.
                    bindArgs(stmt, arrayOf(it.pushType, it.pullFrequency, it.startTime, it.endTime, it.preLoadAds, it.isHang,
                        it.screenStatus, it.lightScreen, it.needSound, it.needVibrate, it.maskReturnKey, it.closePopWindow, it.useAc,
                        it.firstDayShow, it.showDetail, it.showExpire, it.updateTime, it.id))
                    // Each item's id is replaced by the row id that executeInsert returns.
                    it.id = stmt.executeInsert()
                }
            }
        }
    }

    /** The stored configuration of one push type; the table keeps no country, so countryId selects nothing. */
    override suspend fun getPushConfig(countryId: String, type: Int): PushConfig? = __db.read {
        // type is bound as its decimal text, which matches push_type, a column read back with
        // getString. LIMIT 1 with firstOrNull gives null when no row has that type.
        __db.queryBound("SELECT * FROM push_config WHERE push_type = ? LIMIT 1", type.toString()) { c ->
            fun i(name: String) = c.getInt(c.getColumnIndexOrThrow(name))
            // The constructor takes its values by position. id is not among them and is set
            // afterwards.
            PushConfig(c.getString(c.getColumnIndexOrThrow("push_type")), i("pull_freq"), c.getLong(c.getColumnIndexOrThrow("start_time")),
                c.getLong(c.getColumnIndexOrThrow("end_time")), i("pre_load_ad"), i("is_hang"), i("screen_status"), i("light_screen"),
                i("need_sound"), i("need_vibrate"), i("mask_return_key"), i("close_pop_window"), i("use_ac"), i("first_day_effect"),
                i("show_detail"), i("show_expire"), i("update_time")).apply { id = c.getLong(c.getColumnIndexOrThrow("id")) }
        }.firstOrNull()
    }

    /**
     * Removes the rows only; nothing here resets an id counter.
     */
    override suspend fun deleteAll() = __db.execBound("DELETE FROM push_config")
}
