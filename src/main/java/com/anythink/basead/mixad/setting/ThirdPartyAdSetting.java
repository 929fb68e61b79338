/*
 * Turns a mix-ad setting into a BaseAdSetting for third-party ad sources. The constructor copies
 * the shared values through the inherited setters. It keeps the native-rendering, interstitial and
 * shake type codes in its own final fields, and reads the close-button flag only from an
 * interstitial setting. The getters expose the kept values, and toString prints both the copied
 * and the kept fields.
 */
package com.anythink.basead.mixad.setting;

import com.anythink.core.common.mixad.setting.MixAdBaseSetting;
import com.anythink.core.common.mixad.setting.MixAdInterstitialSetting;
import com.anythink.core.common.model.BaseAdSetting;

public final class ThirdPartyAdSetting extends BaseAdSetting {

    private final int adSourceInterType;
    private final int adSourceShakeType;
    private final int nativeRenderingType;
    /**
     * Not final because it is set only for interstitial sources; for any other setting type it
     * keeps its default of false.
     */
    private boolean showCloseButton;

    public ThirdPartyAdSetting(MixAdBaseSetting mixAdBaseSetting) {
        setCloseClickType(mixAdBaseSetting.getCloseClickType());
        setRewardTime(mixAdBaseSetting.getRewardTime());
        // The value is multiplied by a long 1000, so a source value of 3 is stored as 3000 and the
        // product is computed in long arithmetic rather than int.
        setImpressionMonitorTime(mixAdBaseSetting.getImpressionMonitorTime() * 1000L);
        setRewardForPlayFail(mixAdBaseSetting.getRewardForPlayFail());
        setSplashImageScaleType(mixAdBaseSetting.getSplashImageScaleType());
        setProbabilityForDelayShowCloseButtonInEndCard(mixAdBaseSetting.getProbabilityForDelayShowCloseButtonInEndCard());
        setDelayTimeWhenShowCloseButton(mixAdBaseSetting.getDelayTimeWhenShowCloseButton());
        nativeRenderingType = mixAdBaseSetting.getNativeRenderingType();
        adSourceInterType = mixAdBaseSetting.getAdSourceInterType();
        adSourceShakeType = mixAdBaseSetting.getAdSourceShakeType();
        if (mixAdBaseSetting instanceof MixAdInterstitialSetting) {
            showCloseButton = ((MixAdInterstitialSetting) mixAdBaseSetting).isShowCloseButton();
        }
        // Must run after adSourceInterType is assigned; the int code is stored as its decimal
        // string, so code 2 becomes "2".
        setInterstitialType(String.valueOf(adSourceInterType));
    }

    public final boolean isNativeRendering() {
        // Only code 1 counts as native rendering; 0 or any other value returns false.
        return nativeRenderingType == 1;
    }

    public final int getAdSourceInterType() {
        return adSourceInterType;
    }

    public final int getAdSourceShakeType() {
        return adSourceShakeType;
    }

    public final boolean isShowCloseButton() {
        return showCloseButton;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ThirdPartyAdSetting{");
        sb.append("adSourceInterType=").append(adSourceInterType);
        sb.append(", adSourceShakeType=").append(adSourceShakeType);
        sb.append(", nativeRenderingType=").append(nativeRenderingType);
        sb.append(", isShowCloseButton=").append(showCloseButton);
        sb.append(", probabilityForDelayShowCloseButtonInEndCard=").append(probabilityForDelayShowCloseButtonInEndCard);
        sb.append(", MinDelayTimeWhenShowCloseButton=").append(minDelayTimeWhenShowCloseButton);
        sb.append(", MaxDelayTimeWhenShowCloseButton=").append(maxDelayTimeWhenShowCloseButton);
        sb.append(", interstitialType='").append(interstitialType).append('\'');
        sb.append(", rewardTime=").append(rewardTime);
        sb.append(", isRewardForPlayFail=").append(rewardForPlayFail);
        sb.append(", closeClickType=").append(closeClickType);
        sb.append(", splashImageScaleType=").append(splashImageScaleType);
        sb.append(", impressionMonitorTime=").append(impressionMonitorTime);
        sb.append('}');
        return sb.toString();
    }
}
