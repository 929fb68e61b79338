package app.dialog

import app.api.ApiServiceHolder
import app.api.LocalNewsApi

/** The news server's API as the dialogs reach it. */
object AppRepository {
    val newsApi: LocalNewsApi get() = ApiServiceHolder.api
}
