/*
 * Holds a place keyword from the server, with a client-side follow flag, and picks a display name
 * from its per-language name map; equals and hashCode compare only the four constructor fields.
 */
package com.telrenia.android.localnews.network.rsp

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

data class AreaKeyWord(
    val id: String = "",
    val name: String = "",
    @SerializedName("admin_name")
    val adminName: String = "",
    @SerializedName("name_map")
    val names: HashMap<String, String> = HashMap<String, String>()
) {
    /**
     * Set on the client and declared outside the constructor, so toggling it changes neither
     * equals nor hashCode and does not move an entry already held in a HashSet.
     */
    var follow = false

    /**
     * Both branches do the same lookup: names["pt_br"] when that key is present, else name; an
     * empty names map yields name.
     */
    fun getShowName(): String = if (TextUtils.isEmpty("pt_br")) {
        names.filterKeys { it == "pt_br" }.let {
            if (it.isNullOrEmpty()) name else it["pt_br"] ?: ""
        }
    } else {
        names.filterKeys { it == "pt_br" }.let {
            if (it.isNullOrEmpty()) name else it["pt_br"]
                ?: ""
        }
    }

    override fun toString(): String {
        return "#${id} ${name} ${names} follow ${follow}"
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + adminName.hashCode()
        result = 31 * result + names.hashCode()
        return result
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AreaKeyWord) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (adminName != other.adminName) return false
        if (names != other.names) return false

        return true
    }


}
