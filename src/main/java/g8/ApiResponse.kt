package g8

/**
 * An API answer as the request helpers read it: whether its code means success, the code, the
 * message and the data.
 */
interface ApiResponse<T> {
    fun isCodeOk(): Boolean

    fun code(): Int

    fun msg(): String?

    fun data(): T
}
