package app.dalrovio

/**
 * newsFlow 的 catch 处理：只读取错误信息，不做其他处理。
 */
fun newsFlowErrorHandler(error: Throwable) {
    // Only the message is read; the error is neither rethrown nor logged.
    error.message
}
