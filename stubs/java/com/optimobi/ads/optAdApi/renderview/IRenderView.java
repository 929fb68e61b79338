// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// the view of a shown ad.
package com.optimobi.ads.optAdApi.renderview;

public interface IRenderView {
    void forceClose();

    void destroy();
}
