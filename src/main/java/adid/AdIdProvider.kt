package adid

/** The advertising id as the device reports it, handed to listeners when it is known. */
object AdIdProvider {
    /** status 0: the id was read; any other value: none is available. */
    class Result(@JvmField val id: String?, @JvmField val status: Int)

    interface Listener {
        fun onResult(result: Result)
    }
}
