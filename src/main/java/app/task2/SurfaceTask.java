/*
 * Runs one action on its target, chosen by mode. Mode 0 first passes the target to a static
 * helper. Any other value passes a SphericalGLSurfaceView to that class's static helper.
 */
package app.task2;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import kotlin.jvm.internal.Intrinsics;

public final class SurfaceTask implements Runnable {
    public final Object target;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                androidx.activity.h_2.e(this.target);
                // Always throws.
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            default:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) target);
                break;
        }
    }

    public SurfaceTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
