package app.util

import androidx.sqlite.db.SupportSQLiteDatabase

/** Runs a migration's statements on one database, in the order given. */
object MigrationUtil {
    @JvmStatic
    fun execAll(db: SupportSQLiteDatabase, vararg sql: String) {
        for (statement in sql) {
            db.execSQL(statement)
        }
    }
}
