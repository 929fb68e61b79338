/*
 * Caches two parts of a consume-category response, each checked and stored on its own: a non-empty
 * inlet image string goes to the default MMKV under one key, and a non-empty list goes to
 * MmkvStore under another.
 */
package app.splash

import com.telrenia.android.localnews.network.rsp.ConsumeCategoryResp
import com.tencent.mmkv.MMKV
import app.deeplink.MmkvStore

private class ConsumeCategoryCacher(
    private val response: ConsumeCategoryResp
) {
    fun cache() {
        //分类入口图片链接
        val img = response.inletImage
        //分类入口图片链接不为空
        if (img.length > 0) {
            // A failing MMKV write is caught here, so the list below is still cached.
            try {
                //缓存一下
                MMKV.defaultMMKV().encode("key_consume_inlet_image", img)
            } catch (e: Exception) {
                e.toString()
            }
        }
        //分类入口列表
        val list = response.list
        //列表不为空
        if (list?.isNotEmpty() == true) {
            val i2 = SplashViewModel.logLevel
            response.list.toString()
            //缓存到 MmkvStore 里
            MmkvStore.putArray("key_consume_category", response.list)
        }
    }
}
