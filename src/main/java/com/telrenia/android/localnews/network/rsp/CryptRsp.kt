package com.telrenia.android.localnews.network.rsp

/**
 * An encrypted answer's data: the signing key and the encrypted JSON. The names are the JSON keys.
 */
data class CryptRsp(
    val sign_key: String? = null,
    val encryp_buffer: String? = null,
)
