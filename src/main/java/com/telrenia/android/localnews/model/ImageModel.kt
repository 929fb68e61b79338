package com.telrenia.android.localnews.model

/**
 * The pages of the picture viewer: a picture (the cover is first drawn from the bitmap cached
 * under cacheKey) and an ad after picture index.
 */
sealed class ImageModel {
    data class ImageBean(
        val url: String?,
        val isCover: Boolean = false,
        val cacheKey: String? = null,
    ) : ImageModel()

    data class ImageAd(val index: Int) : ImageModel()
}
