package config

/** Whether detail views are also reported as app events; on unless remote config turns it off. */
object ReportConfig {
    fun isEnabled(): Boolean = RemoteConfig.getString("NewsDetailTimesReport") != "0"
}
