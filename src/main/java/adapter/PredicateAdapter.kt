package adapter

import java.util.concurrent.Callable
import payment.QueryCall

/** A product query (kind 1) handed to its purchase manager, on the thread bolts' Task.call runs it on. */
class PredicateAdapter(private val queryCall: QueryCall, private val kind: Int) : Callable<Unit> {
    override fun call() {
        queryCall.host.query(queryCall)
    }
}
