/*
 * Runs one of two three-argument jobs chosen by mode. Mode 0 executes a query step for a
 * CacheOwner and then releases the owner's releaser. Any other value delivers an error from a
 * GroupRetryCallback to an error sink. The three fields are cast differently per mode, so the
 * constructor's arguments must be in that mode's order.
 */
package app.task2;

import kotlin.jvm.internal.Intrinsics;

import gr.GroupRetryCallback;

public final class QueryTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object query;
    public final Object interceptor;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CacheOwner owner = (CacheOwner) this.owner;
                k2.QueryStep query = (k2.QueryStep) this.query;
                MenuAction interceptor = (MenuAction) this.interceptor;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                // The interceptor is only null-checked; this mode does not otherwise use it.
                Intrinsics.checkNotNullParameter(interceptor, "$queryInterceptorProgram");

                // The releaser is read before execute(), so the one released is the one that was
                // current when the query started.
                SplashViewModel.Releaser releaser = owner.releaser;
                try {
                    query.execute();
                } finally {
                    // release() is inside a finally, so it runs whether or not execute()
                    // returns normally.
                    releaser.release();
                }
                break;
            }
            default: {
                GroupRetryCallback owner = (GroupRetryCallback) this.owner;
                gr.ErrorSink sink = (gr.ErrorSink) this.query;
                Throwable error = (Throwable) this.interceptor;
                // The sink receives the callback's outer object, not the callback itself, together
                // with the error.
                sink.onError(owner.outer, error);
                break;
            }
        }
    }

    public QueryTask(Object owner, Object query, Object interceptor, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.query = query;
        this.interceptor = interceptor;
    }
}
