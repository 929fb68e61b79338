/*
 * Builds the splash polling loop. Every 200 ms it adds to an elapsed count and posts that count
 * and a combined ad-ready flag to the view model. Once the count reaches the show delay, it
 * reveals the loading views and sets the bar's progress.
 */
package app.splash

import android.view.View
import app.callback.AdManager
import com.telrenia.android.localnews.ui.splash.BaseSplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Every 200 ms reports the elapsed splash time and the ad state; after the delay it shows the loading progress.
internal fun BaseSplashActivity.adCheckJob(): suspend CoroutineScope.() -> Unit {
    // Lives outside the returned block, so it is not reset if the same block is launched again.
    var elapsed = 0
    return {
        delay(200)
        while (true) {
            elapsed += 200
            val z = AdManager.isFirstOpenWithin24Hours()
            val isInterstitialReady = AdManager.isInterstitialReady()
            val isLoadComplete = AdManager.appOpenAd.isLoadComplete()
            val isLoadComplete2 = AdManager.nativeAd.isLoadComplete()
            viewModel.loadingTime.postValue(elapsed)
            viewModel.adLoaded.postValue(z || isInterstitialReady || (isLoadComplete && isLoadComplete2))
            binding?.let {
                if (elapsed >= showLoadingDelay) {
                    if (it.loadBar.visibility == View.INVISIBLE) {
                        it.loadBar.visibility = View.VISIBLE
                        it.tvLoading.visibility = View.VISIBLE
                        it.ivLogo.visibility = View.VISIBLE
                    }
                    // Example: with a delay of 1000 and a duration of 2000, an elapsed count of
                    // 2000 gives 50.
                    it.loadBar.progress = (((elapsed - showLoadingDelay) / (loadingDuration * 1.0f)) * 100).toInt()
                }
            }
            delay(200)
        }
    }
}
