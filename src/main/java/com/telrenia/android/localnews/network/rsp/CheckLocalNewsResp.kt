/*
 * Holds the mutable token and count returned by a local-news check.
 */
package com.telrenia.android.localnews.network.rsp

class CheckLocalNewsResp(
    var token: String,
    var count: Int
)
