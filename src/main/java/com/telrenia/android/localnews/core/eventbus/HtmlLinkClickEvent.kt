/*
 * Carries a clicked link's URL, its news id and its HtmlLinkEnum type, and can be written to and
 * rebuilt from a Parcel. The fields go through the parcel in the order newsId, url, linkType.
 */
package com.telrenia.android.localnews.core.eventbus

import android.os.Parcel
import android.os.Parcelable

class HtmlLinkClickEvent(val url: String, val newsId: Long, val linkType: HtmlLinkEnum) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValues()
    )

    // 读取顺序与writeToParcel一致: newsId, url, linkType
    private constructor(values: Triple<Long, String, HtmlLinkEnum>) :
        this(values.second, values.first, values.third)

    companion object CREATOR : Parcelable.Creator<HtmlLinkClickEvent> {
        private fun Parcel.readValues() =
            Triple(
                readLong(),
                readString() ?: "",
                when (readInt()) {
                    HtmlLinkEnum.Youtube.ordinal -> HtmlLinkEnum.Youtube
                    HtmlLinkEnum.HtmlLink.ordinal -> HtmlLinkEnum.HtmlLink
                    else -> HtmlLinkEnum.Browser
                }
            )

        override fun createFromParcel(parcel: Parcel): HtmlLinkClickEvent {
            return HtmlLinkClickEvent(parcel)
        }

        override fun newArray(size: Int): Array<HtmlLinkClickEvent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order must match readValues. linkType is stored by ordinal, so reordering
     * HtmlLinkEnum entries changes what stored values decode to.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(newsId)
        parcel.writeString(url)
        parcel.writeInt(linkType.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }
}
