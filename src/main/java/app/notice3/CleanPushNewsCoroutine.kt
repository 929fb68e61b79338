package app.notice3

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun PushNewsFragment.cleanPushNews() {
    lifecycleScope.launch(Dispatchers.IO) {
        newsDb.getWeatherDao().deleteAll()
        loadPushNews(-1L)
    }
}
