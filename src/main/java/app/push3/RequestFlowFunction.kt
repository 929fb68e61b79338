/*
 * Config request step: a lambda with a LocalNewsApi receiver that ignores that receiver and
 * returns the argument's getConfig flow.
 */
package app.push3

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CommonConfig
import kotlinx.coroutines.flow.Flow

internal val RequestFlowFunction: suspend LocalNewsApi.(LocalNewsApi) -> Flow<BaseResponse<CommonConfig>> = { it.getConfig() }
