package com.telrenia.android.localnews.network.req

/** The answer to an upload-token request, which no caller reads yet. */
class GcsFileTokenResp
