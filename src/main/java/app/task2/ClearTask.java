package app.task2;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import databinding.DialogLocationGuideBinding;

import location.CityLocator;

/**
 * Any mode reads the target as DialogLocationGuideBinding; the modes for the kept-out SDK types
 * (0 cache owner, 1 Amazon OM session, 2 Facebook flush reason) are gone.
 */
public final class ClearTask implements Runnable {
    public final Object target;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                DialogLocationGuideBinding it = (DialogLocationGuideBinding) this.target;
                Intrinsics.checkNotNullParameter(it, "$it");
                TextView textView = it.tvCity;
                // tvCity may be null; then the city name is not looked up at all.
                if (textView != null) {
                    textView.setText(CityLocator.Companion.getCityName());
                    return;
                }
                return;
        }
    }

    public ClearTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
