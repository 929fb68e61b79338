/*
 * Passes each changed value, null included, unchanged to the given callback and drops whatever the
 * callback returns; the class cannot be built.
 */
package com.telrenia.android.localnews.model.ext

/**
 * The change hand-offs of the four-source observers (FourMediator*Observer, mode 0).
 */
class FourMediatorLiveData private constructor() {
    companion object {
        /**
         * Lets Java call it on the class without going through Companion.
         */
        @JvmStatic
        fun onFirstChanged(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun onFourthChanged(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }
    }
}
