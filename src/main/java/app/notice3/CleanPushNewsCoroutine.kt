package app.notice3

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun PushNewsFragment.cleanPushNews() {
    lifecycleScope.launch(Dispatchers.IO) {
        newsDb.getWeatherDao().clear()
        loadPushNews(-1L)
    }
}
