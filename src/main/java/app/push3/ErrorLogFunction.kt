/*
 * Error handler that reads the throwable's message and otherwise ignores it.
 */
package app.push3

internal object ErrorLogFunction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // 只读取异常信息，不做其他处理
        throwable.message
    }
}
