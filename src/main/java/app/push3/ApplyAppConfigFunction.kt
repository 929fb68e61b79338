/*
 * Applies a freshly fetched CommonConfig. When it carries an appConfig, selected values are copied
 * into static caches on NewsApplication. The whole appConfig and the bound update date are then
 * persisted through MmkvStore. ApplyAppConfigFunction binds the date so this step can be passed on
 * as a suspend (CommonConfig) -> Unit callback.
 */
package app.push3

import app.deeplink.MmkvStore
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.CommonConfig

/** The success step of the daily config refresh: applies the config and stamps updateDate. */
class ApplyAppConfigFunction(private val updateDate: String) : suspend (CommonConfig) -> Unit {
    override suspend fun invoke(config: CommonConfig) = config.applyAppConfig(updateDate)
}

/**
 * With a null appConfig the run block is skipped, so neither the caches nor the stored update date
 * change.
 */
private suspend fun CommonConfig.applyAppConfig(updateDate: String) {
    appConfig?.run{
        NewsApplication.cachedLaunchCount = maxNoticeShowSize
        NewsApplication.cachedPushCount = clearCacheDays
        NewsApplication.cachedPushExpire = pushExpire
        NewsApplication.cachedPushDataEffectiveDays = pushDataEffectiveDays
        NewsApplication.cachedUnlockPushShowCount = unlockPushShowCount
        unlockPushInterval
        timedPushInterval
        NewsApplication.cachedUserType = maxSysNoticeShowSize
        pushNewsPullInterval
        pushResidentPullInterval
        retainPushByHang
        NewsApplication.cachedSupplyPushByMedia = supplyPushByMedia
        // The date is written only together with a non-null appConfig, so it marks the last
        // refresh that actually delivered one.
        MmkvStore.putObject("key_app_config", this)
        MmkvStore.putString("key_app_config_update_date", updateDate)

        // 以下配置项只读取，不使用结果
        clearCacheDays
        maxNoticeShowSize
        pushExpire
        pushDataEffectiveDays
        unlockPushShowCount
        unlockPushInterval
        timedPushInterval
        pushNewsPullInterval
        pushResidentPullInterval
    }
}
