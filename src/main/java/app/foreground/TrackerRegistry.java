/*
 * Singleton pair of tracker lists, one for started and one for resumed trackers, handed to readers
 * as unmodifiable views. The views reflect later changes to the lists, which stay directly mutable
 * through the public fields.
 */
package app.foreground;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import tracking.Tracker;

/**
 * A registry for {@link Tracker} objects that tracks which trackers have
 * been started and resumed.
 */
public final class TrackerRegistry {

    public static TrackerRegistry instance = new TrackerRegistry();

    public final ArrayList<Tracker> startedTrackers = new ArrayList();
    public final ArrayList<Tracker> resumedTrackers = new ArrayList();

    public final Collection<Tracker> getResumedTrackers() {
        return Collections.unmodifiableCollection(resumedTrackers);
    }

    public final Collection<Tracker> getStartedTrackers() {
        return Collections.unmodifiableCollection(startedTrackers);
    }

    public final boolean hasResumedTrackers() {
        return resumedTrackers.size() > 0;
    }
}
