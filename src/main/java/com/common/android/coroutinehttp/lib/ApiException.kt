package com.common.android.coroutinehttp.lib

/** An answer that arrived but whose code the server set to a failure (code != 0). */
class ApiException(val code: Int, message: String?) : RuntimeException(message)
