// Stand-in for the Firebase Cloud Messaging store that FirebaseMessaging keeps in its static field m
// (firebase-messaging is not served here): the topic subscriptions of this install, kept in memory.
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The topics subscribed to, in the order of their first subscription.
 */
public final class a_2 {
    private final Set<String> topics = new LinkedHashSet<>();

    public synchronized void add(String topic) {
        topics.add(topic);
    }

    public synchronized void remove(String topic) {
        topics.remove(topic);
    }

    public synchronized List<String> topics() {
        return new ArrayList<>(topics);
    }
}
