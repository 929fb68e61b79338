package app.widget

/** The widgets' cache saved under key_news_desk_widget_cache_info; [version] tells its format. */
class WidgetCacheInfo(val version: Int = 10113000)
