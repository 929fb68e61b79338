/*
 * An AsyncQueryHandler whose worker thread turns a RuntimeException from a content operation into
 * a reply to the owning handler, instead of letting it escape on the worker thread. On the owning
 * thread such a reply is logged with the class name of this app's launcher activity and then
 * dropped; other replies reach the normal AsyncQueryHandler callbacks.
 */
package app.deeplink;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telrenia.android.localnews.NewsApplication;

public final class LauncherQueryHandler extends AsyncQueryHandler {

    public LauncherQueryHandler(ContentResolver cr) {
        super(cr);
    }

    @Override
    public final Handler createHandler(Looper looper) {
        // AsyncQueryHandler calls this to build its worker handler; returning the subclass is what
        // installs the exception capture.
        return new LauncherWorkerHandler(looper);
    }

    public final class LauncherWorkerHandler extends WorkerHandler {
        public LauncherWorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {

            try {
                super.handleMessage(msg);
            } catch (RuntimeException e) {
                // 把异常作为结果交回主线程处理
                final AsyncQueryHandler.WorkerArgs args = (AsyncQueryHandler.WorkerArgs) msg.obj;

                // The args carry the handler that posted the work, so the reply runs on its thread
                // with the same what, which is the caller's token.
                Message reply = args.handler.obtainMessage(msg.what);
                args.result = e;

                reply.obj = args;
                // arg1 holds the operation kind, so the reply is dispatched as the same kind of
                // operation.
                reply.arg1 = msg.arg1;

                reply.sendToTarget();
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        Object obj = msg.obj;

        if (!(obj instanceof WorkerArgs)) {
            super.handleMessage(msg);
            return;
        }

        WorkerArgs args = (WorkerArgs) obj;
        Object result = args.result;
        // A captured exception never reaches super.handleMessage: the rethrow below is caught by
        // the outer catch, which prints it and returns.
        if (result instanceof RuntimeException) {
            RuntimeException e = (RuntimeException) result;
            try {

                Context context = NewsApplication.Companion.getAppHelper().getInstance();
                PackageManager packageManager = context.getPackageManager();
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.setPackage(context.getPackageName());
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                ResolveInfo res = null;
                try {
                    // Tries default-category matches first, then any match; a failure here leaves
                    // res null, and the log then shows null for the name.
                    res = packageManager.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY);

                    if (res == null) {
                        res = packageManager.resolveActivity(launchIntent, 0);
                    }


                } catch (Throwable t) {
                    t.printStackTrace();
                }
                String pkgName = null;
                if (res != null) {
                    ActivityInfo activityInfo = res.activityInfo;
                    if (activityInfo != null) {
                        pkgName = activityInfo.name;
                    }
                }
                ErrorLogger.INSTANCE.logError("Sony badge Error launch:" + pkgName, e);
                throw e;
            } catch (Exception s) {
                s.printStackTrace();
                return;
            }

        }
        super.handleMessage(msg);
    }
}
