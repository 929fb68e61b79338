package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * A followed (or recommended) city: its service id, name, names per language and when it was
 * followed. Two items are the same city when their ids match.
 */
class DalroVioListItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("name_map") val names: HashMap<String, String> = HashMap(),
    @SerializedName("time") val time: Long = 0,
) {
    @SerializedName("postal_code")
    var postalCode: String = ""

    @SerializedName("admin_code")
    var adminCode: String = ""

    /** Offered in the recommendations, not followed yet; never sent. */
    @Transient
    var isRecommend: Boolean = false

    /** The name in Brazilian Portuguese when there is one, with the state code: "Recife, PE". */
    val fullDisplayName: String
        get() {
            val shown = names["pt_br"]?.takeIf { it.isNotBlank() } ?: name
            return if (adminCode.isBlank()) shown else "$shown, $adminCode"
        }

    /** The same city as the given one: same service id, or with no id the same name. */
    fun isSameCity(serviceCityId: String?, cityName: String?): Boolean {
        if (id.isNotEmpty() && !serviceCityId.isNullOrEmpty()) return id == serviceCityId
        return !cityName.isNullOrEmpty() && (name == cityName || fullDisplayName == cityName)
    }

    fun toDalroVioItemReq(): com.telrenia.android.localnews.network.req.DalroVioItemReq =
        com.telrenia.android.localnews.network.req.DalroVioItemReq(id, name, time)

    override fun equals(other: Any?): Boolean = other is DalroVioListItem && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "DalroVioListItem(id=$id, name=$name, time=$time)"
}
