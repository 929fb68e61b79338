package com.telrenia.android.localnews.core.push.task

import nf.a_2

/**
 * Concrete subclass binding a_2's type parameter to String, adding nothing else.
 */
class StringTypeTokenTwo : a_2<String>()
