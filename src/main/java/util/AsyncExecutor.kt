package util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs small background tasks one after another on a single worker thread. */
object AsyncExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
