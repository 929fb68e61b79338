/*
 * Retrofit call adapter that turns a Call into a Flow emitting at most one value. Collecting the
 * flow runs the call synchronously inside callbackFlow. deliverResponse then either sends the body
 * and closes the channel, or cancels it with a CancellationException carrying the HTTP status, the
 * error text or the thrown exception. awaitClose keeps the producer open until the channel ends,
 * then cancels the call.
 */
package app.retrofit

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class CallFlowAdapter<R>(private val responseType: Type) : CallAdapter<R, Flow<R?>> {
    override fun responseType(): Type= responseType;
    override fun adapt(call: Call<R>): Flow<R?> {
        // This flag is shared by every collection of the returned flow. A Call can be executed
        // only once, so only the first collection runs it, and later ones close at once with no
        // value.
        var active=AtomicBoolean(false);
        return callbackFlow {
                if(active.compareAndSet(false,true)){
                    try {
                        // execute blocks the collecting coroutine's thread, and network failures
                        // land in the catch.
                        val response = call.execute();
                        deliverResponse(this@CallFlowAdapter,this,response);

                    } catch (e: Throwable) {
                        // Any throwable is rewrapped as a CancellationException with the original
                        // kept as its cause.
                        val ex=CancellationException(e.localizedMessage);
                        ex.initCause(e);
                        cancel(ex);
                    }
                    awaitClose {
                        call?.cancel();
                    }
                } else {
                    close();
                }
            };
    }
    companion object{
        /**
         * A 2xx response with a body sends that body. A 204 or a null body cancels with the status
         * code, and a non-2xx response cancels with the error text.
         */
        fun <R>deliverResponse(factory: CallFlowAdapter<R>,sendChannel: ProducerScope<R?>, response: Response<R>){
            if (response.isSuccessful) {
                val body = response.body();
                if (body === null || response.code() == 204) {
                    var ex=CancellationException(
                        "HTTP status code: " + response.code()
                    );
                    sendChannel.cancel(ex);
                } else {
                    // trySendBlocking waits for buffer space rather than dropping the value. A
                    // closed result means the collector has already gone.
                    val ret=sendChannel.trySendBlocking(body);
                    if(ret.isClosed){
                        var ex=CancellationException(ret.exceptionOrNull()?.localizedMessage);
                        ex.initCause(ret.exceptionOrNull())
                        sendChannel.cancel(ex);
                    }
                    // After a successful send, close ends the flow normally, so collection
                    // completes after exactly one value.
                    if(ret.isFailure){
                        var ex=CancellationException(ret.exceptionOrNull()?.localizedMessage);
                        ex.initCause(ret.exceptionOrNull())
                        sendChannel.cancel(ex);
                    }else{
                        sendChannel.close();
                    }

                }
            } else {
                // An empty or missing error body falls back to the status message. For example, a
                // 500 with an empty body is reported by its reason phrase.
                var bodyString=response.errorBody()?.string();
                if(bodyString.isNullOrEmpty()){
                    bodyString=response.message();
                }
                sendChannel.cancel(CancellationException(bodyString ?: "unknown error"));
            }
        }
    }
}
