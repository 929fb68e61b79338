package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Holds the latest values of two sources as a pair; either source changing emits a new pair.
 */
class PairMediatorLiveData<A, B>(first: LiveData<A>, second: LiveData<B>) : MediatorLiveData<Pair<A?, B?>>() {
    init {
        addSource(first) { value = Pair(it, second.value) }
        addSource(second) { value = Pair(first.value, it) }
    }

    companion object {
        /** Hands a change of the first source to the observer's callback. */
        @JvmStatic
        fun onFirstChanged(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun onSecondChanged(callback: Function1<Any?, Any?>, value: Any?) {
            callback.invoke(value)
        }
    }
}
