package billing;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Play purchases still waiting for their acknowledgement, each as its GoogleAckModel's Gson JSON. */
public final class PendingAckStore {
    public static final PendingAckStore INSTANCE = new PendingAckStore();

    public static final Set<String> pendingAcks = ConcurrentHashMap.newKeySet();
}
