/*
 * Runs one of several deferred jobs chosen by mode, with target and extra cast to that mode's
 * types. Mode 0 sends a set of invalidated table names to every observer registered on a
 * HeadlinesNewsDao except the mapper's own LocalObserver. Mode 3 records an app event and then
 * either flushes at once or schedules a flush. The default mode restarts a RetryLoader that has
 * neither a result nor a load in flight. Modes 1 and 2 pass both objects to static SDK helpers.
 */
package app.task2;

import android.content.Context;

import com.amazon.aps.shared.util.ApsAsyncUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object extra;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LocalServiceItemMapper mapper = (LocalServiceItemMapper) this.target;
                String[] tables = (String[]) this.extra;
                Intrinsics.checkNotNullParameter(mapper, "this$0");
                Intrinsics.checkNotNullParameter(tables, "$tables");
                HeadlinesNewsDao dao = mapper.dao;
                // Each wrapper receives this copy, not the array that arrived with the task.
                String[] copy = Arrays.copyOf(tables, tables.length);
                Objects.requireNonNull(dao);
                Intrinsics.checkNotNullParameter(copy, "tables");
                // The observers monitor is held for the whole walk, which keeps out any other code
                // that synchronizes on it while notifications go out.
                synchronized (dao.observers) {
                    Iterator<Map.Entry<HeadlinesNewsDao.Observer, HeadlinesNewsDao.Wrapper>> it = dao.observers.iterator();
                    while (true) {
                        v.ObserverMap.EntryIterator entries = (v.ObserverMap.EntryIterator) it;
                        if (entries.hasNext()) {
                            Map.Entry entry = (Map.Entry) entries.next();
                            Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                            HeadlinesNewsDao.Observer observer = (HeadlinesNewsDao.Observer) entry.getKey();
                            HeadlinesNewsDao.Wrapper wrapper = (HeadlinesNewsDao.Wrapper) entry.getValue();
                            Objects.requireNonNull(observer);
                            // The mapper's own LocalObserver is skipped, and every other
                            // observer's wrapper gets the table list. Example: with observer A and
                            // the LocalObserver registered, only A's wrapper is notified.
                            if (!(observer instanceof LocalServiceItemMapper.LocalObserver)) {
                                wrapper.notifyTables(copy);
                            }
                        } else {
                            // Returns once the iterator is exhausted. With no observers, it
                            // returns on the first check.
                            return;
                        }
                    }
                }
            case 1:
                ApsAsyncUtil.a((ApsAsyncUtil.ApsReturnRunnable) this.target, (ApsAsyncUtil.ApsExecutionListener) this.extra);
                return;
            case 2:
                com.applovin.exoplayer2.l.w_2.a((com.applovin.exoplayer2.l.w_2) this.target,
                        (com.applovin.exoplayer2.l.w_2.b_2) this.extra);
                return;
            case 3:
                com.facebook.appevents.a_2 accessTokenAppId = (com.facebook.appevents.a_2) this.target;
                com.facebook.appevents.d_2 appEvent = (com.facebook.appevents.d_2) this.extra;
                com.facebook.appevents.k_2 logger = com.facebook.appevents.k_2.a;
                // If the crash guard has disabled this logger class, the whole step is skipped. A
                // throwable raised inside is passed to the guard instead of propagating.
                if (!d9.CrashGuard.isDisabled(com.facebook.appevents.k_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId");
                        Intrinsics.checkNotNullParameter(appEvent, "$appEvent");
                        com.facebook.appevents.e_2 eventStore = com.facebook.appevents.k_2.b;
                        synchronized (eventStore) {
                            // If the store returns null for this app id, the event is not
                            // recorded.
                            com.facebook.appevents.w_2 sessionEvents = eventStore.d(accessTokenAppId);
                            if (sessionEvents != null) {
                                sessionEvents.a(appEvent);
                            }
                        }
                        // Unless flushing is set to explicit-only, having more than 100 pending
                        // events triggers an immediate flush with the event-threshold reason, so
                        // the 101st event flushes at once. Otherwise a flush is scheduled 15
                        // seconds out, but only when none is already pending, so repeated events
                        // share one timer.
                        if (com.facebook.appevents.o_2.c.b() != com.facebook.appevents.m_2.b_2.EXPLICIT_ONLY
                                && com.facebook.appevents.k_2.b.c() > 100) {
                            com.facebook.appevents.k_2.d(com.facebook.appevents.r_2.EVENT_THRESHOLD);
                        } else if (com.facebook.appevents.k_2.d == null) {
                            com.facebook.appevents.k_2.d = com.facebook.appevents.k_2.c.schedule(com.facebook.appevents.k_2.e,
                                    15L, TimeUnit.SECONDS);
                        }
                    } catch (Throwable e) {
                        d9.CrashGuard.handle(e, com.facebook.appevents.k_2.class);
                    }
                }
                return;
            default:
                mh.RetryLoader loader = (mh.RetryLoader) this.target;
                Context context = (Context) this.extra;
                // The retry counter starts again from zero before deciding whether to load.
                loader.retryCount = 0;
                // A load starts only when there is no result yet and no load is in progress, so a
                // duplicate trigger does nothing. The value -3 is passed through as given.
                if (loader.result == null && !loader.loading.get()) {
                    loader.load(context, -3);
                    return;
                }
                return;
        }
    }

    public DispatchTask(Object target, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }
}
