/*
 * Connects the platform layer to the Pangle SDK. It returns the bidding token straight from PAGSdk
 * and starts initialization on the platform registered under id 6, using a callback that ignores
 * the result; release does nothing.
 */
package ads.pangle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import platform.PlatformAdapter;
import registry.PlatformRegistry;

public final class PangleAdapter extends PlatformAdapter {
    @Override
    public String getBiddingToken(@NonNull Context context) {
        return PAGSdk.getBiddingToken();
    }

    @Override
    public void initSdk() {
        PlatformRegistry.getInstance().getPlatform(6).init(new PangleInitCallback());
    }

    @Override
    public void release() {

    }
}
