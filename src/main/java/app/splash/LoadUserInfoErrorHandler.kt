package app.splash

import kotlinx.coroutines.flow.FlowCollector
import app.news.task.NewsMediaRequestTask

// On a failed user info request the splash still counts the user as loaded.
internal fun <T> SplashViewModel.loadUserInfoErrorHandler(): suspend FlowCollector<T>.(Throwable) -> Unit = {
    userLoaded.postValue(true)
    NewsMediaRequestTask.start()
}
