/*
 * One image-load tracking event; count can change while the other fields stay fixed.
 */
package com.telrenia.android.localnews.model

//埋点 图片加载
data class ImageLoadBean (
    val pictureType: String,//图片类型
    val loadTime: String,//加载时长
    var count: Int = 0,//图片个数
    val currentCity: String,//当前新闻城市
    val loadStatus: Boolean,
    val netType: String, //网络类型
){

    /**
     * Compares five fields but not count, so two events that differ only in count still match,
     * unlike data class equals.
     */
    fun isUpEventSame(pictureType: String, loadTime: String, currentCity: String, loadStatus: Boolean, netType: String) : Boolean{
        if(pictureType == this.pictureType && loadTime == this.loadTime && currentCity == this.currentCity && loadStatus == this.loadStatus && netType == this.netType){ //查看数据是否相同
            return true
        }
        return false
    }
}
