package com.telrenia.android.localnews.network.rsp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A newer app version on offer. forceUpdate 1 forces it, 2 forces it with no way to close the
 * dialog; nonForceAndIgnore marks an optional one the user may skip. The update opens directUrl,
 * else downloadUrl, else the store. updateMethod 1 uses the in-app update dialog, 2 the app's own;
 * notice 1 also posts an update notification titled title, whose tap opens directUrl
 * (reminderType 1), the store (2) or the app. pkg and scn name a package to launch instead.
 */
data class UpdateVersion(
    @SerializedName("version") val version: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("force_update") val forceUpdate: Int = 0,
    @SerializedName("non_force_and_ignore") val nonForceAndIgnore: Boolean = false,
    @SerializedName("direct_url") val directUrl: String = "",
    @SerializedName("download_url") val downloadUrl: String = "",
    @SerializedName("event_style") val eventStyle: String = "",
    @SerializedName("event_type") val eventType: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("pkg") val pkg: String = "",
    @SerializedName("scn") val scn: String = "",
    @SerializedName("reminder_type") val reminderType: Int = 0,
    @SerializedName("update_method") val updateMethod: Int = 0,
    @SerializedName("notice") val notice: Int = 0,
) : Parcelable {
    fun notForce(): Boolean = forceUpdate == 0

    fun showNotice(): Boolean = notice == 1

    val isNonForceAndIgnore: Boolean
        get() = nonForceAndIgnore && forceUpdate == 0

    val isFullForce: Boolean
        get() = forceUpdate == 2

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(content)
        dest.writeInt(forceUpdate)
        dest.writeInt(if (nonForceAndIgnore) 1 else 0)
        dest.writeString(directUrl)
        dest.writeString(downloadUrl)
        dest.writeString(eventStyle)
        dest.writeString(eventType)
        dest.writeString(title)
        dest.writeString(pkg)
        dest.writeString(scn)
        dest.writeInt(reminderType)
        dest.writeInt(updateMethod)
        dest.writeInt(notice)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UpdateVersion> {
        override fun createFromParcel(source: Parcel): UpdateVersion = UpdateVersion(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt(),
            source.readInt() == 1,
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt(),
            source.readInt(),
            source.readInt(),
        )

        override fun newArray(size: Int): Array<UpdateVersion?> = arrayOfNulls(size)
    }
}
