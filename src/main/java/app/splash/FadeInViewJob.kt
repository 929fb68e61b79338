package app.splash

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import databinding.ActivitySplashBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Reveals the splash views one after another, waiting the duration after each of them.
internal fun fadeInViewJob(
    views: ArrayList<View>,
    binding: ActivitySplashBinding,
    titles: List<String>,
    duration: Long
): suspend CoroutineScope.() -> Unit = {
    for (view in views) {
        // The divider scales in only beside a shown weather block.
        if (view == binding.vLine) {
            if (binding.clWeather.visibility == View.VISIBLE) {
                view.visibility = View.VISIBLE
                view.scaleX = 0.0f
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.duration = duration
                animator.addUpdateListener { view.scaleX = it.animatedValue as Float }
                animator.start()
                delay(duration)
            }
            continue
        }
        // The weather block is skipped with no wait while no temperature text is shown.
        if (view == binding.clWeather && binding.tvTemp.text.isNullOrEmpty()) {
            continue
        }
        // Each news row shows only if it has a title, so with two titles llNews3 stays hidden,
        // while other views always show.
        val shouldShow = when (view) {
            binding.llNews1 -> if (titles.isNotEmpty()) {
                binding.tvNews1.text = titles[0]
                true
            } else {
                false
            }
            binding.llNews2 -> if (titles.size > 1) {
                binding.tvNews2.text = titles[1]
                true
            } else {
                false
            }
            binding.llNews3 -> if (titles.size > 2) {
                binding.tvNews3.text = titles[2]
                true
            } else {
                false
            }
            else -> true
        }
        if (shouldShow) {
            view.visibility = View.VISIBLE
            val animation: Animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = duration
            view.startAnimation(animation)
        }
        // The wait happens even for hidden rows, so the views keep fixed slots one duration apart.
        delay(duration)
    }
}
