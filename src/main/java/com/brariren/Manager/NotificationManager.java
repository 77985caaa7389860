/*
 * An event bus keyed by integer ids. Observers register per id, with duplicates ignored, and each
 * post calls them synchronously on the posting thread. newaudioloaded goes to newSongLoaded and
 * every other id goes to didReceivedNotification.
 */
package com.brariren.Manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers the player's events to the observers registered for them.
 */
public class NotificationManager {

    /**
     * These ids are used only as map keys, so they just need to be distinct.
     */
    public static final int audioProgressDidChanged = 1;
    public static final int audioDidReset = 2;
    public static final int audioPlayStateChanged = 3;
    public static final int audioDidStarted = 4;
    public static final int newaudioloaded = 5;

    private static final NotificationManager instance = new NotificationManager();
    /**
     * A list is created on the first registration for an id and kept even when emptied.
     */
    private final Map<Integer, List<NotificationCenterDelegate>> observers = new HashMap<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);

        void newSongLoaded(Object... args);
    }

    public static NotificationManager getInstance() {
        return instance;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        // contains uses equals, so registering twice for one id still yields one call per post.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    public void postNotificationName(int id, Object... args) {
        List<NotificationCenterDelegate> list = observers.get(id);
        // Posting an id nobody registered for does nothing.
        if (list == null) {
            return;
        }
        // Delivers over a copy, so observers can add or remove themselves during delivery.
        for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
            if (id == newaudioloaded) {
                observer.newSongLoaded(args);
            } else {
                observer.didReceivedNotification(id, args);
            }
        }
    }
}
