package app.splash

/**
SplashUserTimeout 类（用户加载超时）

- `private val viewModel: SplashViewModel`：私有属性，存储 SplashViewModel 实例的引用。

### start 函数

suspend fun start()：SplashUserTimeout 类的 start 函数，用于发出用户加载超时事件。

- `kotlinx.coroutines.delay(9_000)`：延迟 9,000 毫秒（9 秒）。
- `viewModel.userTimeout.postValue(true)`：通过 ViewModel 的 userTimeout LiveData 发布一个布尔值（true）表示用户超时事件。
 */
internal class SplashUserTimeout(private val viewModel: SplashViewModel) {

    /**
     * Posts true once after 9 seconds; cancelling the calling coroutine first means nothing is
     * posted.
     */
    suspend fun start() {
        // Signal a user timeout after 9 seconds
        kotlinx.coroutines.delay(9_000)
        viewModel.userTimeout.postValue(true)
    }
}
