/*
 * Receives the result of Pangle SDK initialization and ignores both success and failure.
 */
package ads.pangle;

import androidx.annotation.NonNull;

public final class PangleInitCallback implements sdkinit.InitCallback {

    @Override
    public void onInitSuccess(int code) {
    }

    @Override
    public void onInitFailure(int code, @NonNull sdkinit.InitError res) {

    }
}
