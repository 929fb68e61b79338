package com.amazon.device.ads;

import work.WorkController;
import work.WorkStep;

// Runs one of several deferred actions on the captured target t; n selects the action.
public final class p_2 implements Runnable {
    public final Object t;
    public final int n;

    public p_2(Object obj, int i) {
        this.n = i;
        this.t = obj;
    }

    @Override
    public final void run() {
        int i = this.n;
        Object obj = this.t;
        switch (i) {
            case 0:
                DTBAdRequest.c((DTBAdRequest) obj);
                return;
            default:
                WorkController controller = (WorkController) obj;
                // The step is not run here. A new WorkStep wrapping the controller goes to the
                // controller's own executor, so the work runs wherever that executor runs it.
                controller.executor.execute(new WorkStep(controller));
                return;
        }
    }
}
