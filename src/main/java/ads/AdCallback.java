package ads;

import com.optimobi.ads.optAdApi.bean.OptAdInfo;

/**
 * Hears one ad request of the app's ad code (AdManager, AdHelper): shown, clicked, finished and
 * dismissed, with the network's platform id and eCPM. onFinish(true) follows a shown ad's close;
 * onFinish(false) means that nothing was shown. onDismiss comes when a delayed native ad is ready
 * but did not render into its slot.
 */
public interface AdCallback {
    void onShown(int platformId, double ecpm);

    void onClicked(int platformId, double ecpm);

    void onFinish(boolean showed);

    void onDismiss();

    void onAdReward(OptAdInfo info, int amount);
}
