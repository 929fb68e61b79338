/*
 * Builds and drives the interactive overlay components (guide, shake, splash and click guide)
 * placed over an ad's view tree. The constructor derives a bit mask from the layout type and the
 * placement's settings, then chooses a root view. It creates one component for each set bit and
 * stores them in order. After that, updateCountdown goes to the splash component, and
 * dispatchEvent fans events out to every component on the main thread along with the map from
 * setExtraParams. Subclasses supply the layout params that the splash component's content view
 * gets after a post to the container.
 */
package com.anythink.basead.ui.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.anythink.basead.helper.GuideChecker;
import com.anythink.core.common.model.AdOffer;
import com.anythink.core.common.model.BaseAdSetting;
import com.anythink.core.common.model.PlacementInfo;
import com.anythink.core.common.task.TaskManager;
import com.anythink.core.common.utils.ResourceUtil;
import com.anythink.core.common.utils.thread.ThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractAdLayout {
    public AdOffer offer;
    public ViewGroup container;
    public PlacementInfo placement;
    private int layoutType;
    /**
     * Holds the components in creation order (guide, shake, splash, click guide), which is also
     * the order in which they receive events.
     */
    private List<AdComponent> components;
    /**
     * Stays null until setExtraParams is called; until then each component's onEvent gets null.
     */
    private Map<String, Object> extraParams;

    public AbstractAdLayout(ViewGroup container, AdOffer offer, PlacementInfo placement, int layoutType, AdComponent.Callback callback) {
        this.container = container;
        this.offer = offer;
        this.placement = placement;
        this.layoutType = layoutType;

        Context context = this.container.getContext();
        int adFormatType = this.layoutType;
        // Stays 0 when interaction is disabled or the layout type is outside 1–6, so then no
        // component is created.
        int target = 0;
        if (!offer.isInteractionDisabled()) {
            int modeOptionFlag = 0;

            switch (layoutType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6: {

                    boolean hasEndCardConfig = hasEndCardConfig();
                    if (hasEndCardConfig) {
                        // Bit meanings: 1 guide, 2 shake, 4 splash (end-card options), 8 click
                        // guide. For example, type 3 with the shake switch and click-guide switch
                        // at 1, no end-card option and no guide eligibility gives 2|8 = 10.
                        modeOptionFlag |= 4;
                    }

                    // Layout type 4 can never get the guide bit.
                    if ((adFormatType == 1
                            || adFormatType == 2
                            || adFormatType == 3
                            || adFormatType == 5
                            || adFormatType == 6)
                            && isGuideEligible()) {
                        modeOptionFlag |= 1;
                    }

                    // The shake bit needs layout type 1 or 3 and a shake switch equal to 1.
                    if (((adFormatType == 1) || (adFormatType == 3))
                            && isCloseButtonEnabled()) {
                        modeOptionFlag |= 2;
                    }

                    boolean isGuideCfgOn = isGuideEnabled();
                    if (isGuideCfgOn) {
                        modeOptionFlag |= 8;
                    }

                    target = modeOptionFlag;
                    break;
                }
            }

        }

        ArrayList<AdComponent> adComps = new ArrayList<>();

        // Either view may be null when the id is not in the container; both are passed as they are
        // to every component.
        RelativeLayout guide2ClickContainer = container.findViewById(ResourceUtil.getResId(context, "myoffer_guide2click_container", "id"));
        View guide2ClickMask = container.findViewById(ResourceUtil.getResId(context, "myoffer_guide2click_mask", "id"));

        ViewGroup rootView = container;
        // The root is myoffer_rl_root if present, else myoffer_splash_root, else the container
        // itself; instanceof already rejects null.
        View originRootView = container.findViewById(ResourceUtil.getResId(container.getContext(), "myoffer_rl_root", "id"));
        if (originRootView != null && originRootView instanceof ViewGroup) {
            rootView = (ViewGroup) originRootView;
        } else {
            View splashRootView = container.findViewById(ResourceUtil.getResId(container.getContext(), "myoffer_splash_root", "id"));
            if (splashRootView != null && splashRootView instanceof ViewGroup) {
                rootView = (ViewGroup) splashRootView;
            }
        }

        if ((target & 1) == 1) {
            GuideComponent guideComponent = new GuideComponent();
            guideComponent.init(rootView.getContext(), offer, placement, rootView, guide2ClickContainer, guide2ClickMask, adFormatType, callback);
            adComps.add(guideComponent);
        }

        if ((target & 2) == 2) {
            ShakeComponent shakeComponent = new ShakeComponent();
            shakeComponent.init(rootView.getContext(), offer, placement, rootView, guide2ClickContainer, guide2ClickMask, adFormatType, callback);
            adComps.add(shakeComponent);
        }

        if ((target & 4) == 4) {
            SplashComponent splashComponent = new SplashComponent();
            splashComponent.init(rootView.getContext(), offer, placement, rootView, guide2ClickContainer, guide2ClickMask, adFormatType, callback);
            adComps.add(splashComponent);
        }


        // Unlike the other components, the click-guide component also requires the guide-to-click
        // container to exist.
        if (guide2ClickContainer != null && (target & 8) == 8) {
            ClickGuideComponent clickGuideComponent = new ClickGuideComponent();
            clickGuideComponent.init(rootView.getContext(), offer, placement, rootView, guide2ClickContainer, guide2ClickMask, adFormatType, callback);
            adComps.add(clickGuideComponent);
        }


        // Must be assigned before findSplashComponent, which reads this field and would return
        // null otherwise.
        components = adComps;

        final SplashComponent splash = findSplashComponent();
        if (splash != null) {
            // Posting defers the subclass's getLayoutParams call until after this constructor has
            // returned, not during construction.
            container.post(new Runnable() {
                @Override
                public final void run() {
                    ViewGroup.LayoutParams params = AbstractAdLayout.this.getLayoutParams();
                    // If the subclass returns null params or the splash has no content view, the
                    // content view keeps its own layout params.
                    if (splash != null
                            && AbstractAdLayout.this.getLayoutParams() != null && splash.contentView != null) {
                        splash.contentView.setLayoutParams(params);
                    }
                }
            });
        }
    }

    /**
     * Returns the first SplashComponent in the list; the constructor adds at most one.
     */
    private SplashComponent findSplashComponent() {
        if (components != null && components.size() > 0) {
            for (AdComponent component : components) {
                if (component instanceof SplashComponent) {
                    return (SplashComponent) component;
                }
            }
        }

        return null;
    }

    /**
     * Recomputes the same bit mask as the constructor from the current offer, layout type and
     * placement settings.
     */
    private int computeRenderFlags() {
        int renderFlags = 0;
        if (!offer.isInteractionDisabled()) {
            switch (layoutType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6: {

                    boolean hasEndCardConfig = hasEndCardConfig();
                    if (hasEndCardConfig) {
                        renderFlags |= 4;
                    }

                    if ((layoutType == 1
                            || layoutType == 2
                            || layoutType == 3
                            || layoutType == 5
                            || layoutType == 6)
                            && isGuideEligible()) {
                        renderFlags |= 1;
                    }

                    if (((layoutType == 1) || (layoutType == 3))
                            && isCloseButtonEnabled()) {
                        renderFlags |= 2;
                    }

                    boolean isGuideCfgOn = isGuideEnabled();
                    if (isGuideCfgOn) {
                        renderFlags |= 8;
                    }

                    break;
                }
            }

        }
        return renderFlags;
    }

    private boolean hasEndCardConfig() {
        BaseAdSetting adSetting = placement.adSetting;
        // Any one of the three end-card options is enough to set the splash bit.
        return adSetting.isShowEndCardCountdown() || adSetting.isShowEndCardCloseDelay() || adSetting.isShowEndCardSkip();
    }

    private boolean isCloseButtonEnabled() {
        return placement.adSetting.getShakeSwitch() == 1;
    }

    private boolean isGuideEligible() {
        return GuideChecker.canShowGuide(placement);
    }

    private boolean isGuideEnabled() {
        return placement.adSetting.getClickGuideSwitch() == 1;
    }

    public abstract ViewGroup.LayoutParams getLayoutParams();

    /**
     * Does nothing when no splash component was created.
     */
    public final void updateCountdown(long current) {
        SplashComponent splashComponent = findSplashComponent();
        if (splashComponent != null) {
            splashComponent.updateCountdown(current);
        }
    }

    public final void dispatchEvent(final int eventType) {
        if (components != null && components.size() > 0) {
            ThreadUtil.getInstance();
            // Components receive onEvent only on the main thread. The retry reads components and
            // extraParams when it runs, so a setExtraParams call made before then changes what is
            // delivered.
            if (ThreadUtil.isMainThread()) {
                for (AdComponent component : components) {
                    component.onEvent(eventType, extraParams);
                }
            } else {
                // Not on the main thread: dispatch again from there
                TaskManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public final void run() {
                        dispatchEvent(eventType);
                    }
                });
            }
        }
    }

    public final void setExtraParams(Map<String, Object> p) {
        // Kept by reference, so later changes to the caller's map show up in later events.
        this.extraParams = p;
    }

}
