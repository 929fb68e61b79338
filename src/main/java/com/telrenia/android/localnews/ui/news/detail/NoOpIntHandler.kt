/*
 * An Int callback that ignores its argument and does nothing.
 */
package com.telrenia.android.localnews.ui.news.detail

object NoOpIntHandler : Function1<Int, Unit> {
    override fun invoke(param: Int) {}
}
