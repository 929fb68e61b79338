package app.push3

import app.api.LocalNewsApi

/**
 * Delegates straight to userHeartBeat and returns its result unchanged.
 */
private suspend fun LocalNewsApi.updateUserActiveResp() = userHeartBeat()
