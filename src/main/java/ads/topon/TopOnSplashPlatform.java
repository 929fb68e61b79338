/*
 * Loads and shows one splash ad at a time. loadAd builds a fresh ATSplashAd whose listener turns
 * SDK callbacks into the adapter's notify and reportError calls. show() picks or creates a
 * container and queues the actual display on TaskExecutor. On load, networkType and the ecpm are
 * taken from the top ad info, and networkType then decides whether the network-specific or the
 * generic notifications are sent. loadAd must run before show, and show only proceeds once
 * isAdReady is true.
 */
package ads.topon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.ActivityClassMatcher;

import app.base.DispatchRunnable;

import appcontext.AppContextHolder;

import callback.AdListener2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.applovin.exoplayer2.m.LogAppender;
import com.mbridge.msdk.click.BuilderAppender;
import com.optimobi.ads.adapter.topon.ToponPlatform;
import com.optimobi.ads.admanager.log.AdLog;

import config.AdConfigManager;
import config.PlatformRegistry;

import executor.TaskExecutor;

import java.util.Map;

import lifecycle.ActivityTracker;

import mediation.AdAdapter;
import mediation.AdAdapterContext;
import mediation.AdPlatform;


/**
 * Splash adapter over ATSplashAd. Platform 26's loaded-id set records which ad ids hold a loaded
 * ad. This class adds its id on load and removes it on reload, pause, show and destroy.
 */
public final class TopOnSplashPlatform extends AdAdapter {
    /**
     * Null before the first load and after destroy; isNotReady and show both treat null as not
     * ready.
     */
    public ATSplashAd splashAd;
    public ViewGroup splashContainer;
    /**
     * Empty until loadAd runs. It is the key this adapter adds to and removes from platform 26's
     * loaded-id set.
     */
    public String adId;
    /**
     * -1 means unknown. Any value above -1 switches the click, load and show callbacks to their
     * network-specific notify variants.
     */
    public int networkType;
    /**
     * Counts clicks, not closes: it is incremented in onAdClick, reset to 0 at each show, and
     * compared with the configured click limit.
     */
    public int closeCount;

    public TopOnSplashPlatform(AdAdapterContext adapterContext) {
        super(adapterContext);
        this.adId = "";
        this.networkType = -1;
        this.closeCount = 0;
    }

    public final void removeLoadedAdId2() {
        // The platform is looked up on every call. If it is not a ToponPlatform, nothing happens,
        // so callers need no checks of their own.
        AdPlatform platform = PlatformRegistry.getInstance().getPlatform(26);
        if (platform instanceof ToponPlatform) {
            ((ToponPlatform) platform).removeLoadedAdId(this.adId);
        }
    }

    @Override
    public final void destroy() {
        // The container is hidden before the ad is dropped. The id is released so that a later
        // load of the same adId is not rejected by the duplicate check in onAdLoaded.
        ViewGroup viewGroup = this.splashContainer;
        if (viewGroup != null) {
            viewGroup.setVisibility(8);
        }
        removeLoadedAdId2();
        this.splashAd = null;
    }

    @Override
    public final boolean finishAdActivity() {
        Activity topActivity = ActivityTracker.AppStateHolder.INSTANCE.getTopActivity();
        // Acts only when the top activity matches one of the two named ad activity classes and is
        // not already finishing. It then finishes that activity, runs closeAd and returns true.
        if (!(ActivityClassMatcher.matches(topActivity, "com.google.android.gms.ads.AdActivity") || ActivityClassMatcher.matches(topActivity, "sg.bigo.ads."))) {
            return false;
        }
        if (topActivity.isFinishing()) {
            return false;
        }
        topActivity.finish();
        closeAd();
        return true;
    }

    @Override
    public final boolean isNotReady() {
        ATSplashAd aTSplashAd = this.splashAd;
        return aTSplashAd == null || !aTSplashAd.isAdReady();
    }

    @Override
    public final void loadAd(int i3, String str, Map<String, Object> map) {
        // The id is stored before the ad is built, so the listener's captured str2 and the later
        // removeLoadedAdId2 calls use the same id.
        this.adId = str;
        AdLog.d("third", "[Topon] [开屏] 开始加载，adId：" + str);
        Context context = AppContextHolder.getInstance().getContext();
        final String str2 = this.adId;
        ATSplashAd aTSplashAd = new ATSplashAd(context, str2, new ATSplashExListener() {
            @Override
            public void onAdClick(ATAdInfo aTAdInfo) {
                LogAppender.appendAndLog(new StringBuilder("[Topon] [开屏] 点击，adId："), str2, "third");
                if (TopOnSplashPlatform.this.networkType > -1) {
                    TopOnSplashPlatform.this.notifyNetworkClicked(TopOnSplashPlatform.this.networkType);
                } else {
                    TopOnSplashPlatform.this.notifyClicked();
                }
                // Every click counts toward the limit. For example, with a limit of 3, the third
                // click finishes a visible AdActivity and closes the ad. A limit of 0 or less
                // turns this off.
                TopOnSplashPlatform.this.closeCount++;
                int limit = AdConfigManager.getInstance().getClickLimit();
                if (limit > 0 && TopOnSplashPlatform.this.closeCount >= limit) {
                    Activity topActivity = ActivityTracker.AppStateHolder.INSTANCE.getTopActivity();
                    if (topActivity != null && ActivityClassMatcher.matches(topActivity, "com.google.android.gms.ads.AdActivity") && !topActivity.isFinishing()) {
                        topActivity.finish();
                        TopOnSplashPlatform.this.closeAd();
                    }
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo aTAdInfo, ATSplashAdExtraInfo aTSplashAdExtraInfo) {
                LogAppender.appendAndLog(new StringBuilder("[Topon] [开屏] 关闭，adId："), str2, "third");
                // Hides the container so the splash leaves the screen, then reports the close.
                if (TopOnSplashPlatform.this.splashContainer != null) {
                    TopOnSplashPlatform.this.splashContainer.setVisibility(8);
                }
                TopOnSplashPlatform.this.closeAd();
            }

            @Override
            public void onAdLoadTimeout() {
            }

            @Override
            public void onAdLoaded(boolean z) {
                // Three guards run in order. Platform 26 must be a ToponPlatform (else error
                // -2006), the id must not already be marked loaded (-2009), and the SDK must
                // report top ad info (-9999). The id is added to the set only after all three
                // pass, so a rejected load leaves the set unchanged.
                AdPlatform platform = PlatformRegistry.getInstance().getPlatform(26);
                if (!(platform instanceof ToponPlatform)) {
                    TopOnSplashPlatform.this.reportError(-2006, 0, new StringBuilder("load interstitial exception, platformId = 26error : adPlatform error adId : ").append(str2).toString());
                    return;
                }
                if (((ToponPlatform) platform).hasLoadedAdId(str2)) {
                    TopOnSplashPlatform.this.reportError(-2009, 0, new StringBuilder("load interstitial exception, platformId = 26error : ad has loaded adId : ").append(str2).toString());
                    return;
                }
                if (TopOnSplashPlatform.this.splashAd == null || TopOnSplashPlatform.this.splashAd.checkAdStatus() == null || TopOnSplashPlatform.this.splashAd.checkAdStatus().getATTopAdInfo() == null) {
                    AdLog.d("third", new StringBuilder("[Topon] [开屏] 加载失败，adId：").append(str2).append(" code：").append(-9999).append(" message：failedToReceiveAd").toString());
                    TopOnSplashPlatform.this.reportError(-9999, 0, "failedToReceiveAd");
                    return;
                }
                AdPlatform loadedPlatform = PlatformRegistry.getInstance().getPlatform(26);
                if (loadedPlatform instanceof ToponPlatform) {
                    ((ToponPlatform) loadedPlatform).addLoadedAdId(str2);
                }
                // The top ad info is read again after the id is registered. Its network firm id is
                // mapped to networkType, which picks the notify variant here and in later
                // callbacks, and its ecpm is stored.
                ATAdInfo aTTopAdInfo = TopOnSplashPlatform.this.splashAd.checkAdStatus().getATTopAdInfo();
                if (aTTopAdInfo != null) {
                    TopOnSplashPlatform.this.networkType = ToponAdHelper.mapNetworkFirmId(aTTopAdInfo.getNetworkFirmId());
                }
                if (aTTopAdInfo != null) {
                    TopOnSplashPlatform.this.setEcpm(aTTopAdInfo.getEcpm());
                }
                LogAppender.appendAndLog(new StringBuilder("[Topon] [开屏] 加载成功，adId："), str2, "third");
                if (TopOnSplashPlatform.this.networkType > -1) {
                    TopOnSplashPlatform.this.notifyNetworkLoaded(TopOnSplashPlatform.this.networkType);
                } else {
                    TopOnSplashPlatform.this.notifyLoaded();
                }
            }

            @Override
            public void onAdShow(ATAdInfo aTAdInfo) {
                LogAppender.appendAndLog(new StringBuilder("[Topon] [开屏] show成功，adId："), str2, "third");
                // With a known network, only notifyNetworkShown is sent, plus an extra event when
                // networkType is 4. notifyShown is used only when the network is unknown.
                if (TopOnSplashPlatform.this.networkType > -1) {
                    TopOnSplashPlatform.this.notifyNetworkShown(TopOnSplashPlatform.this.networkType);
                    if (TopOnSplashPlatform.this.networkType == 4) {
                        TopOnSplashPlatform.this.notifyEvent(ToponAdHelper.createEventData(aTAdInfo, 5));
                        return;
                    }
                    return;
                }
                TopOnSplashPlatform.this.notifyShown();
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean z) {
            }

            @Override
            public void onDownloadConfirm(Context context2, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
            }

            @Override
            public void onNoAdError(AdError adError) {
                // The code defaults to -100 and keeps that value when the error is null or its
                // code is not numeric; for example, "3001" becomes 3001. The SDK code goes into
                // the second reportError argument, after the fixed -1001.
                int code = -100;
                String str3;
                if (adError != null) {
                    String rawCode = adError.getCode();
                    str3 = adError.getDesc();
                    try {
                        code = Integer.parseInt(rawCode);
                    } catch (Exception ignored) {
                        // a non-numeric code keeps the default
                    }
                } else {
                    str3 = "failedToReceiveAd";
                }
                StringBuilder sbB = new StringBuilder("[Topon] [开屏] 加载失败，adId：");
                BuilderAppender.appendParts(sbB, str2, " code：", code, " message：");
                LogAppender.appendAndLog(sbB, str3, "third");
                TopOnSplashPlatform.this.reportError(-1001, code, str3);
            }
        }, 15000, "");
        // The ad is assigned before the ready check and loadAd, so the listener's onAdLoaded sees
        // this instance. If the new ad already reports ready, its id is released first so the
        // coming onAdLoaded passes the duplicate check.
        this.splashAd = aTSplashAd;
        if (aTSplashAd.isAdReady()) {
            removeLoadedAdId2();
        }
        this.splashAd.loadAd();
    }

    @Override
    public final void onPause() {
        // Releasing the id on pause lets the next load of this adId pass the duplicate check.
        removeLoadedAdId2();
    }

    @Override
    public final void request(String str, AdListener2 adListener2) {
    }

    @Override
    public final boolean show(@Nullable Activity activity) {
        // The id is released and closeCount is reset before the readiness check, so even a failed
        // show clears both.
        removeLoadedAdId2();
        LogAppender.appendAndLog(new StringBuilder().append("[Topon] [开屏] 开始调用show，adId："), this.adId, "third");
        this.closeCount = 0;
        ATSplashAd aTSplashAd = this.splashAd;
        if (aTSplashAd == null || !aTSplashAd.isAdReady() || activity == null) {
            return false;
        }
        AdLog.d("third", new StringBuilder("[Topon] [开屏] 开始show，adId：").append(this.adId).toString());
        Intent intent = activity.getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        // A container id name passed in this intent extra takes priority. Without it, a new
        // FrameLayout (full width, wrap-content height) is appended to the first child of the
        // content view.
        String stringExtra = intent.getStringExtra("mintegral_intent_key_splash_ad_container");
        if (TextUtils.isEmpty(stringExtra)) {
            View viewFindViewById = activity.findViewById(android.R.id.content);
            if (viewFindViewById == null) {
                return false;
            }
            ViewGroup viewGroup = (ViewGroup) viewFindViewById;
            // Returns false without adding any view when the content view has no child to host the
            // container.
            if (viewGroup.getChildCount() <= 0) {
                return false;
            }
            ViewGroup viewGroup2 = (ViewGroup) viewGroup.getChildAt(0);
            if (viewGroup2 == null) {
                return false;
            }
            this.splashContainer = new FrameLayout(viewGroup2.getContext());
            this.splashContainer.setVisibility(0);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
            viewGroup2.addView(this.splashContainer, layoutParams);
            // The display itself is queued on TaskExecutor, so true means a show was scheduled,
            // not that the ad appeared; onAdShow reports that later.
            TaskExecutor.getInstance().execute(new DispatchRunnable(this, activity, 2));
        } else {
            // The extra is resolved as an id name in the activity's package. An unknown name gives
            // 0, and the show then fails.
            int identifier = activity.getResources().getIdentifier(stringExtra, "id", activity.getPackageName());
            if (identifier <= 0) {
                return false;
            }
            this.splashContainer = (ViewGroup) activity.findViewById(identifier);
            this.splashContainer.setVisibility(0);
            TaskExecutor.getInstance().execute(new SplashShowRunnable(this, activity));
        }
        return true;
    }
}
