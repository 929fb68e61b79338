package app.popup

/** The entries a ToolbarMenuPop can offer; a row's tag holds its type. */
enum class ToolbarPopMenuType {
    MENU_BROWSER,
    MENU_SHARE,
    MENU_BOOK_MARK,
    MENU_DAY_NIGHT,
    MENU_REPORT,
    MENU_NEWS_NOTIFICATION,
    MENU_NEWS_NOTIFICATION_CLEAN,
    MENU_F,
    MENU_C
}
