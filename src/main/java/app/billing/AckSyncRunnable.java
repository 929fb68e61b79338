package app.billing;

import com.google.gson.Gson;
import com.telrenia.paysdk.core.model.GoogleAckModel;

import ep.CollectionsKt;

import java.util.ArrayList;

public final class AckSyncRunnable implements Runnable {
    public static final AckSyncRunnable instance = new AckSyncRunnable();

    @Override
    public final void run() {
        for (String json : (ArrayList<String>) (ArrayList) CollectionsKt.toList(AckCache.pending)) {
            try {
                Object parsed = new Gson().fromJson(json, new AckModelTypeToken().getType());
                AckManager.instance.acknowledge((GoogleAckModel) parsed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
