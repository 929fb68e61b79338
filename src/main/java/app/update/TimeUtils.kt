package app.update

/** The clock the update and reminder checks compare against. */
object TimeUtils {
    fun now(): Long = System.currentTimeMillis()
}
