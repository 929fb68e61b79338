// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// its configuration and Builder.
package com.optimobi.ads.optAdApi.config;

import com.optimobi.ads.optAdApi.helper.IdCallback;

import java.util.ArrayList;
import java.util.List;

public final class OptAdSdkConfig {
    public final String appId, appKey, adUrl, adEventUrl, appName, channel, language, localConfig, mediaSource, campaign;
    public final int appIconId;
    public final boolean debug, enableLog, mute, disableAutoLoadInBackground;
    public final List<String> filterForegroundActivity;
    public final Object assistCallback;
    public final IdCallback idCallback;

    private OptAdSdkConfig(Builder b) {
        appId = b.appId; appKey = b.appKey; adUrl = b.adUrl; adEventUrl = b.adEventUrl; appName = b.appName;
        channel = b.channel; language = b.language; localConfig = b.localConfig; mediaSource = b.mediaSource;
        campaign = b.campaign; appIconId = b.appIconId; debug = b.debug; enableLog = b.enableLog; mute = b.mute;
        disableAutoLoadInBackground = b.disableAutoLoadInBackground;
        filterForegroundActivity = b.filterForegroundActivity; assistCallback = b.assistCallback; idCallback = b.idCallback;
    }

    public static final class Builder {
        private String appId, appKey, adUrl, adEventUrl, appName, channel, language, localConfig, mediaSource, campaign;
        private int appIconId;
        private boolean debug, enableLog, mute, disableAutoLoadInBackground;
        private List<String> filterForegroundActivity = new ArrayList<>();
        private Object assistCallback;
        private IdCallback idCallback;

        public Builder setAppId(String v) { appId = v; return this; }
        public Builder setAppKey(String v) { appKey = v; return this; }
        public Builder setAdUrl(String v) { adUrl = v; return this; }
        public Builder setAdEventUrl(String v) { adEventUrl = v; return this; }
        public Builder setAppName(String v) { appName = v; return this; }
        public Builder setAppIconId(int v) { appIconId = v; return this; }
        public Builder setChannel(String v) { channel = v; return this; }
        public Builder setDebug(boolean v) { debug = v; return this; }
        public Builder setEnableLog(boolean v) { enableLog = v; return this; }
        public Builder setLanguage(String v) { language = v; return this; }
        public Builder setMute(boolean v) { mute = v; return this; }
        public Builder setLocalConfig(String v) { localConfig = v; return this; }
        public Builder setDisableAutoLoadInBackground(boolean v) { disableAutoLoadInBackground = v; return this; }
        public Builder setMediaSource(String v) { mediaSource = v; return this; }
        public Builder setCampaign(String v) { campaign = v; return this; }
        public Builder setFilterForegroundActivity(List<String> v) { filterForegroundActivity = v; return this; }
        public Builder setAssistCallback(Object v) { assistCallback = v; return this; }
        public Builder setIdCallback(IdCallback v) { idCallback = v; return this; }

        public OptAdSdkConfig build() {
            return new OptAdSdkConfig(this);
        }
    }
}
