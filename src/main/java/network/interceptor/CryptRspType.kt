/*
 * Supplies Gson with the full generic type BaseResponse<CryptRsp> for deserializing response
 * bodies.
 */
package network.interceptor

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CryptRsp

class CryptRspType : TypeToken<BaseResponse<CryptRsp>>() {
}
