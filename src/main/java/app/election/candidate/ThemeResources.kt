package app.election.candidate

import androidx.annotation.ColorRes
import com.telrenia.android.localnews.br.R

/** The colours of the election schedule cards: today's card and the card of the next or alerted day. */
object ThemeResources {
    @ColorRes
    fun todayCardColor(): Int? = R.color.c2

    @ColorRes
    fun alertCardColor(): Int? = R.color.c1_1
}
