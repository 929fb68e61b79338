/*
 * Builds the payload for an updateVersion analytics event: a one-element JSON array holding the
 * event name, a timestamp and the fields that DeviceInfo.fillMccMnc adds from the context. If
 * building the fields throws, the exception is swallowed and an empty array is returned.
 */
package app.update;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import analytics.DeviceInfo;
import app.analytics.AnalyticsKt;

import tracking.BaseEvent;

public final class UpdateVersionBody extends BaseEvent {
    @Override
    public final JsonArray getBody(Context context) {
        JsonArray body = new JsonArray();
        try {
            JsonObject fields = new JsonObject();
            fields.addProperty("event", "updateVersion");
            fields.addProperty("timestamp", AnalyticsKt.getTimestamp());
            DeviceInfo.fillMccMnc(context, fields);
            body.add(fields);
        } catch (Exception e) {
        }
        return body;
    }
}
