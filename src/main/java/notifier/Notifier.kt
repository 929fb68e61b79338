package notifier

/** Hears that a task the app waited on has completed. */
interface Notifier {
    interface Callback {
        fun onReady()
    }
}
