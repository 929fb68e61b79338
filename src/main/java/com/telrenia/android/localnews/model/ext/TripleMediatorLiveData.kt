/*
 * Passes each changed value to the given callback unchanged and drops the result. All three
 * hand-offs behave alike, and the private constructor blocks instances.
 */
package com.telrenia.android.localnews.model.ext

/**
 * The change hand-offs of the three-source observers (TripleMediator*Observer, mode 0).
 */
class TripleMediatorLiveData private constructor() {
    companion object {
        /**
         * Lets Java call it on the class without going through Companion.
         */
        @JvmStatic
        fun onFirstChanged(callback: Function1<Any?, Any?>, value: Any?) {
            // A null value is passed through as it is.
            callback.invoke(value)
        }

        @JvmStatic
        fun onSecondChanged(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun onThirdChanged(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }
    }
}
